package com.belneno.dywallpaper.activity

import androidx.activity.compose.setContent

import com.belneno.baseui.activity.BaseActivity

class AccountLoginActivity : BaseActivity() {

    override fun onInit() {
        // Compose content is set from onInit instead of a layout resource.
        setContent {
            UI()
        }
    }

}
