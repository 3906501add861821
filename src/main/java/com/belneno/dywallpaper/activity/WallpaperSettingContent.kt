/*
 * Embeds the view-based WallpaperSettingView in Compose, inset by the padding that the caller's
 * Scaffold passes in.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telnetra.wallpaperservice.view.WallpaperSettingView

@Composable
fun WallpaperSettingContent(innerPadding: PaddingValues) {
    Box(modifier = Modifier.padding(innerPadding)) {
        // Hosts the classic Android settings view inside Compose
        AndroidView(factory = { context -> WallpaperSettingView(context) })
    }
}
