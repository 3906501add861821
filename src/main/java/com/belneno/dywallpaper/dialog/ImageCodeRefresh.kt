/*
 * Asks the dialog's timerViewModel to reload the image code for imageUUID, passing empty extras.
 */
package com.belneno.dywallpaper.dialog

import kotlinx.coroutines.CoroutineScope

class ImageCodeRefresh(
    private val dialog: ZhuxiaoCodeDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.run { timerViewModel.getImageCode(imageUUID, "", "") }
    }
}
