package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

class ImportActivity : BaseActivity() {
    override fun onInit() {
        // MainPage here is resolved from this package, not HomeActivity's member.
        setThemeContent {
            MainPage()
        }
    }
}
