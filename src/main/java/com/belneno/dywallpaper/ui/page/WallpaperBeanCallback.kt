/*
 * Writes a loaded wallpaper into the shared state. A null result also overwrites it and clears the
 * current bean.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState

import com.belneno.dywallpaper.entity.WallPaperBean

internal class WallpaperBeanCallback(
    private val wallpaper: MutableState<WallPaperBean?>
) : (WallPaperBean?) -> Unit {
    override fun invoke(bean: WallPaperBean?) {
        wallpaper.value = bean
    }
}
