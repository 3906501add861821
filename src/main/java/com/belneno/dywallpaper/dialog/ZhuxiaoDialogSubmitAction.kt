package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ZhuxiaoDialogSubmitAction(
    private val dialog: ZhuxiaoDialog,
    private val phoneTextState: Ref.ObjectRef<MutableState<String>>
) : () -> Unit {
    override fun invoke() {
        // The phone is handed to onConfirm before dismiss, while the dialog is still showing.
        dialog.onConfirm(phoneTextState.element.value)
        dialog.dismiss()
    }
}
