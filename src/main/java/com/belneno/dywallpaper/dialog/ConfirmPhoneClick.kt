/*
 * Click handler for confirming a phone number.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState

internal class ConfirmPhoneClick(
    private val dialog: BoundPhoneDialog,
    private val phoneTextState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Passes the current phone text to the dialog's onConfirm before it dismisses the dialog.
        dialog.onConfirm.invoke(phoneTextState.value)
        dialog.dismiss()
    }

}
