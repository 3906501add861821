package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import kotlin.jvm.internal.Ref

internal class ZhuxiaoDialogConfirmClick(
    private val phoneTextState: Ref.ObjectRef<MutableState<String>>,
    private val messageTextStatue: Ref.ObjectRef<MutableState<String>>,
    private val dialog: ZhuxiaoDialog,
    private val codeImageTextState: Ref.ObjectRef<MutableState<String>>
) : () -> Unit {
    override fun invoke() {
        // Phone is checked before the SMS code, so with both empty only the phone toast shows.
        if (phoneTextState.element.value.isEmpty()) {
            showToast(APP.instance, "手机号不能为空")
            return
        }
        if (messageTextStatue.element.value.isEmpty()) {
            showToast(APP.instance, "验证码不能为空")
            return
        }
        //执行注销
        dialog.userViewModel.zhuxiao(
            messageTextStatue.element.value,
            ZhuxiaoDialogConfirmCallback(dialog, codeImageTextState, messageTextStatue)
        )
    }
}
