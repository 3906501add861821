/*
 * Error handler that only clears showLoading and ignores the message string it receives.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState

internal class PreviewWallpaperCdKeyErrorCallback(
    private val showLoading: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        showLoading.value = false
    }
}
