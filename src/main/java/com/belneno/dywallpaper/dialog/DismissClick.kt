/*
 * Click handler that only dismisses the bound-phone dialog.
 */
package com.belneno.dywallpaper.dialog

internal class DismissClick(
    private val dialog: BoundPhoneDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
