package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

class MainActivity : BaseActivity() {
    override fun onInit() {
        // Uses the package-level MainPage of MainActivityKt.kt.
        setThemeContent { MainPage() }
    }

}
