/*
 * Closes the owning dialog whenever a dismiss request arrives.
 */
package com.belneno.dywallpaper.dialog

class OnDismissRequest(
    private val dialog: ZhuxiaoCodeDialog
) {
    operator fun invoke() {
        dialog.dismiss()
    }
}
