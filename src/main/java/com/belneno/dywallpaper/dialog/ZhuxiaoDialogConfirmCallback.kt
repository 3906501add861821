/*
 * Handles the outcome of the cancellation request that ZhuxiaoDialogConfirmClick passes to
 * userViewModel.zhuxiao. On true it dismisses the dialog, calls Core.clearUserAboutInfo and moves
 * to WxLoginActivity from the current activity. On false it keeps the dialog open and resets the
 * code inputs for another attempt.
 */
package com.belneno.dywallpaper.dialog

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.Core
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.activity.WxLoginActivity

internal class ZhuxiaoDialogConfirmCallback(
    private val dialog: ZhuxiaoDialog,
    private val codeImageTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            debugLog("---to dismiss---")
            dialog.dismiss()
            Core.clearUserAboutInfo()
            // 拿到当前界面activity
            val activity = ZxActivityTool.currentActivity()
            val intent = Intent(
                activity,
                // target activity
                WxLoginActivity::class.java
            )
            debugLog("---to LoginA--")
            // 新建任务并清空原有的任务栈，跳转到登录页
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        } else {
            // Requests a new image code for the same imageUUID, while the lines below blank both
            // typed codes so they must be re-entered.
            dialog.timerViewModel.getImageCode(dialog.imageUUID, "", "")
            codeImageTextState.value = ""
            messageTextStatue.value = ""
            APP.instance.showToast("注销失败，请重试")
        }
    }
}
