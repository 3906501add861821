package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

/**
 * Shows the wallpaper settings screen inside the theme wrapper.
 */
class WallpaperSettingActivity : BaseActivity() {
    override fun onInit() {
        setThemeContent {
            WallpaperSettingScreen()
        }
    }
}
