/*
 * Handles a tap on the bind button. It validates the inputs, then starts the bind request, and
 * VerifyCodeCallback handles the result.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.viewmodel.BoundPhoneViewModel

internal class SubmitClick(
    private val dialog: BoundPhoneDialog,
    private val phoneTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>,
    private val codeImageTextState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Checks the phone first and the SMS code second. The first empty field shows a toast and
        // stops the request. The image-code text is not checked here.
        if (phoneTextState.value.isEmpty()) {
            APP.instance.showToast("手机号不能为空")
            return
        }
        if (messageTextStatue.value.isEmpty()) {
            APP.instance.showToast("验证码不能为空")
            return
        }
        // Creates a new view model on each tap and passes the values read at tap time.
        BoundPhoneViewModel().boundPhone(
            phoneTextState.value, messageTextStatue.value,
            VerifyCodeCallback(dialog, codeImageTextState, messageTextStatue)
        )
    }

}
