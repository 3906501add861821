/*
 * Shows a screen that lists four cache categories with their current sizes and lets the user clear
 * each one after a confirmation dialog. A single CacheManager instance provides both the size
 * readings and the delete calls. The sizes are held in remembered Compose state, so writing to
 * them redraws the rows that show them. Only a positive answer in the dialog runs the delete,
 * which is followed by re-reading all four sizes. Wallpaper deletion reports completion through a
 * callback, while the other three refresh as soon as their delete call returns.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.utils.showSureDialog
import com.belneno.dywallpaper.manager.CacheManager

/**
 * The whole UI is set in onInit through setThemeContent, and every recomposition talks to the same
 * cacheManager field.
 */
class CacheManagerActivity:BaseActivity() {
    private val cacheManager = CacheManager()
    override fun onInit() {
        setThemeContent {
            val context = LocalContext.current
            // Each size is read once, when its state is first remembered. Afterwards it changes
            // only through updateCache, so a size altered outside this screen stays stale until a
            // clear is done here.
            var wallpaperCache = remember { mutableStateOf(cacheManager.getWallpaperCacheSize()) }
            var imageCache = remember { mutableStateOf(cacheManager.getImageCacheSize()) }
            var webCache = remember { mutableStateOf(cacheManager.getWebCacheSize()) }
            var otherCache = remember { mutableStateOf(cacheManager.getCacheSize()) }

            // Re-reads every cache size so the list shows current values
            fun updateCache() {
                // Assigning value to these states makes every ChildItem that reads them recompose
                // with the new text.
                wallpaperCache.value = cacheManager.getWallpaperCacheSize()
                imageCache.value = cacheManager.getImageCacheSize()
                webCache.value = cacheManager.getWebCacheSize()
                otherCache.value = cacheManager.getCacheSize()
            }
            
            // The scaffold's top inner padding pushes the grey background below the titleBar top
            // bar.
            Scaffold(modifier = Modifier
                .fillMaxSize(), topBar = ComposableSingletonsCacheManagerActivityKt.titleBar){ innerPadding->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding())
                        .background(Color(0xFFF2F2F2))
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                            .fillMaxSize(),
                    ) {

                        // Vertical scrolling keeps every row reachable when the screen is too
                        // short for the list.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxSize()
                        ) {
                            // All four rows share one rounded container and appear in this fixed
                            // order.
                            RoundedCornerItem{ Column {
                                // If the dialog answer is false, the cache and its displayed size
                                // are left untouched.
                                ChildItem(
                                    title = "壁纸缓存",
                                    rightDes = wallpaperCache.value,
                                    onClick = { context.showSureDialog(msg = "确定清除所有本地壁纸缓存？", onOK = { sure ->
                                        if (sure) {
                                            // The refresh is deferred to finishCallBack, so the
                                            // displayed wallpaper size updates only after deletion
                                            // signals it is finished.
                                            cacheManager.deleteWallpaperCache(finishCallBack = {
                                                updateCache()
                                            })
                                        }
                                    }) })
                                ChildItem(
                                    title = "图片缓存",
                                    rightDes = imageCache.value,
                                    onClick = { context.showSureDialog(msg = "确定清除图片缓存？", onOK = { sure ->
                                        if (sure) {
                                            // The sizes are re-read right after deleteImageCache
                                            // returns. The new value reflects whatever that call
                                            // has completed by then.
                                            cacheManager.deleteImageCache()
                                            updateCache()
                                        }
                                    }) })
                                ChildItem(
                                    title = "浏览器缓存",
                                    rightDes = webCache.value,
                                    onClick = { context.showSureDialog(msg = "确定清除浏览器缓存？", onOK = { sure ->
                                        if (sure) {
                                            // This follows the same pattern as the image row: a
                                            // confirmed delete, then an immediate refresh of all
                                            // four sizes.
                                            cacheManager.deleteWebCache()
                                            updateCache()
                                        }
                                    }) })
                                ChildItem(
                                    title = "通用缓存",
                                    rightDes = otherCache.value,
                                    onClick = { context.showSureDialog(msg = "确定清除通用缓存？", onOK = { sure ->
                                        if (sure) {
                                            // The general cache row ends the list. Its refresh
                                            // also re-reads the other three sizes, so every row
                                            // shows a fresh reading after any clear.
                                            cacheManager.deleteCache()
                                            updateCache()
                                        }
                                    }) })
                            } }

                        }
                    }
                }
            }
            
        }
    }
}
