package com.belneno.dywallpaper.ui.page

import android.content.Context
import com.belneno.common.showToast

internal class PreviewWallpaperLoadError(
    private val context: Context,
) : (Int, String?) -> Unit {
    override fun invoke(
        code: Int,
        msg: String?,
    ) {
        // Only the message is shown; the numeric code is ignored.
        context.showToast(msg)
    }
}
