/*
 * Builds the Compose body of the zhuxiao code dialog: a phone row, an image-code row and an
 * SMS-code row, then an action button. The caller supplies the text states and shares them with
 * the dialog, and all three rows share one isFocused state. The SMS row rebuilds the full phone
 * number from the masked stored phone and the typed digits, then hands it to the dialog's
 * CodeButton. The button calls userViewModel.zhuxiao. On success it restarts at WxLoginActivity;
 * on failure it fetches a new image code and clears both code fields.
 */
package com.belneno.dywallpaper.dialog

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.WxLoginActivity
import com.belneno.dywallpaper.ui.component.RoundedActionButton

class ZhuxiaoCodeContent(
    private val phoneTextState: MutableState<String>,
    private val isFocused: MutableState<Boolean>,
    private val dialog: ZhuxiaoCodeDialog,
    private val codeImageTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            VSpacer(height = 10.dp)

            run {
                // Each row keeps its own remembered flag for InputItem; only this phone row starts
                // it true.
                val state = remember { mutableStateOf(true) }
                dialog.InputItem(
                    "手机号:",
                    "****",
                    phoneTextState,
                    isFocused,
                    state,
                    true
                )
            }
            run {
                val state = remember { mutableStateOf(false) }
                dialog.InputItem(
                    "图形验证",
                    "请输入图形验证码",
                    codeImageTextState,
                    isFocused,
                    state,
                    false
                ) {
                    dialog.ImageCode("", "")
                }
            }
            run {
                val userInfo = Core.userInfo.value
                // A missing user or a missing phone gives an empty string, so both halves below
                // become empty too.
                val phone =
                    if (userInfo == null) {
                        ""
                    } else {
                        userInfo.phone ?: ""
                    }
                // The stored phone is masked; the user types the hidden middle part.
                val before = phone.substringBefore("****")
                // For 138****5678, before is 138 and after is 5678, so typing 1234 into the phone
                // row sends 13812345678.
                val after = phone.substringAfter("****")
                val state = remember { mutableStateOf(false) }
                dialog.InputItem(
                    "短信验证码",
                    "请输入验证码",
                    messageTextStatue,
                    isFocused,
                    state,
                    false
                ) {
                    dialog.run {
                        // Uses the current rebuilt phone, the dialog's imageUUID and the typed
                        // image code when requesting the SMS code.
                        CodeButton(
                            before + phoneTextState.value + after,
                            imageUUID,
                            codeImageTextState.value,
                        )
                    }
                }
            }

            VSpacer(height = 24.dp)

            RoundedActionButton(
                modifier = Modifier.padding(horizontal = 12.dp),
                textColor = Color.White,
                actionName = "注销",
            ) {
                // An empty SMS code never reaches zhuxiao; only the toast is shown.
                if (messageTextStatue.value.isEmpty()) {
                    APP.instance.showToast("验证码不能为空")
                    return@RoundedActionButton
                }
                // zhuxiao reports its outcome through the isSuccess callback rather than a return
                // value.
                dialog.userViewModel.zhuxiao(messageTextStatue.value) { isSuccess ->
                    if (isSuccess) {
                        debugLog("---to dismiss---")
                        dialog.dismiss()
                        val activity = ZxActivityTool.currentActivity()
                        val intent = Intent(activity, WxLoginActivity::class.java)
                        debugLog("---to LoginA--")
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                        // login becomes the task root; finish then also closes the current
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        // After a failed attempt a fresh image code is requested, and both code
                        // fields are emptied so the user enters them again.
                        dialog.run {
                            timerViewModel.getImageCode(imageUUID, "", "")
                        }
                        codeImageTextState.value = ""
                        messageTextStatue.value = ""
                        APP.instance.showToast("注销失败，请重试")
                    }
                }
            }
        }
    }
}
