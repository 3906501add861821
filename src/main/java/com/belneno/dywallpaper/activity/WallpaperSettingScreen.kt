/*
 * Builds the full-screen wallpaper settings page. The Scaffold puts WallpaperSettingTopBar at the
 * top and passes the padding it computes to WallpaperSettingContent.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WallpaperSettingScreen() {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { WallpaperSettingTopBar() },
        content = { innerPadding -> WallpaperSettingContent(innerPadding) }
    )
}
