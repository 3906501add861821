/*
 * Closes the owning dialog when the cancel action is invoked.
 */
package com.belneno.dywallpaper.dialog

class OnCancelDismiss(
    private val dialog: ZhuxiaoCodeDialog
) {
    operator fun invoke() {
        dialog.dismiss()
    }
}
