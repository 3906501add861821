/*
 * Dismisses the given ZhuxiaoDialog when it is invoked as a no-argument callback.
 */
package com.belneno.dywallpaper.dialog

internal class ZhuxiaoDialogCloseAction(
    private val dialog: ZhuxiaoDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
