/*
 * Passes the typed phone text to dialog.onConfirm, then dismisses the dialog, in that order.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState

internal class ZhuxiaoDialogSubmitAction(
    private val dialog: ZhuxiaoDialog,
    private val phoneTextState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        dialog.onConfirm(phoneTextState.value)
        dialog.dismiss()
    }
}
