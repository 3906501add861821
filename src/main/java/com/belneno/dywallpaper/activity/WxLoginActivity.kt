package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

/**
 * The screen content comes entirely from WxLoginContent (WxLoginPage) inside the theme wrapper.
 */
class WxLoginActivity : BaseActivity() {
    override fun onInit() {
        setThemeContent {
            WxLoginContent()
        }
    }
}
