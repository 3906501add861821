package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState

internal class DuihuanConfirmAction(
    private val dialog: DuihuanDialog,
    private val textState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Text is read before dismiss, so the callback gets the latest typed value.
        dialog.onConfirm(textState.value)
        dialog.dismiss()
    }
}
