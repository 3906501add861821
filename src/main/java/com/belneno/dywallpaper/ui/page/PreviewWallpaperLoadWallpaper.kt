/*
 * Receives a wallpaper that may be null and stores it. For a non-null one it starts resource
 * preprocessing through WallpaperLoader with a new FileResManager. The outcome goes to
 * PreviewWallpaperLoadingCallback, which shares loadingCompleted and showLoading with this class
 * and is the one that changes them.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.res.FileResManager
import com.belneno.dywallpaper.entity.WallPaperBean

internal class PreviewWallpaperLoadWallpaper(
    private val wallpaper: MutableState<WallPaperBean?>,
    private val loadingCompleted: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val context: Context,
) : (WallPaperBean?) -> Unit {
    override fun invoke(it: WallPaperBean?) {
        wallpaper.value = it
        // 预处理资源，成功后 loadingCompleted = true
        wallpaper.value?.let {
            WallpaperLoader.preHandleRes(
                wallpaperEntity = it,
                resManager = FileResManager(),
                comp = PreviewWallpaperLoadingCallback(
                    loadingCompleted = loadingCompleted,
                    showLoading = showLoading,
                    context = context,
                ),
            )
        }
    }
}
