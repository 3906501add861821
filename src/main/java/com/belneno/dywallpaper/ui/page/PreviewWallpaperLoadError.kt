package com.belneno.dywallpaper.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belneno.common.showToast

internal class PreviewWallpaperLoadError(
    private val showLoading: MutableState<Boolean>,
    private val context: Context,
) : (Int, String?) -> Unit {
    override fun invoke(
        code: Int,
        msg: String?,
    ) {
        // The spinner goes and only the message is shown; the numeric code is ignored.
        showLoading.value = false
        context.showToast(msg)
    }
}
