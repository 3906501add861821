/*
 * Handles the text returned by a bind request. On success it closes the dialog; otherwise it
 * resets the verification inputs.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP

internal class VerifyCodeCallback(
    private val dialog: BoundPhoneDialog,
    private val codeImageTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Every result is shown as a toast, whether it reports success or failure.
        APP.instance.showToast(it)
        // Success is reported through the returned message text
        if ("绑定成功" == it) {
            dialog.onBoundSuccessCallback.invoke()
            dialog.dismiss()
        } else {
            // Any other text clears both code fields, asks for a new image code with the same
            // imageUUID, and resets the timer view model.
            codeImageTextState.value = ""
            dialog.timerViewModel.getImageCode(dialog.imageUUID, "", "")
            messageTextStatue.value = ""
            dialog.timerViewModel.reset()
        }
    }

}
