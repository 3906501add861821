/*
 * Confirm callback that hands the dialog's current text to onConfirm, then dismisses the dialog.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class DuihuanConfirmAction(
    private val dialog: DuihuanDialog,
    private val textState: Ref.ObjectRef<MutableState<String>>
) : Function0<Unit> {
    override fun invoke() {
        // The text is read when invoked, not when constructed.
        dialog.onConfirm(textState.element.value)
        dialog.dismiss()
    }
}
