package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

/**
 * Opens with empty theme content, so nothing is shown beyond the base activity.
 */
class WallpaperSettingActivity : BaseActivity() {
    override fun onInit() {
        setThemeContent {
        }
    }
}
