/*
 * Runs when the cancel-account button is tapped. It checks that the phone and SMS code fields are
 * filled, shows a toast and stops at the first empty one, then calls userViewModel.zhuxiao.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP

internal class ZhuxiaoDialogConfirmClick(
    private val phoneTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>,
    private val dialog: ZhuxiaoDialog,
    private val codeImageTextState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (phoneTextState.value.isEmpty()) {
            APP.instance.showToast("手机号不能为空")
            return
        }
        if (messageTextStatue.value.isEmpty()) {
            APP.instance.showToast("验证码不能为空")
            return
        }
        //执行注销
        dialog.userViewModel.zhuxiao(
            messageTextStatue.value,
            ZhuxiaoDialogConfirmCallback(dialog, codeImageTextState, messageTextStatue)
        )
    }
}
