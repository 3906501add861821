/*
 * Shows BackTitle with a fixed title. No backgroundColor is passed, so BackTitle's own default
 * applies.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.baseui.component.BackTitle

@Composable
fun WallpaperSettingTopBar() {
    BackTitle(title = "壁纸设置")
}
