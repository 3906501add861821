/*
 * Activity with edge-to-edge display and an empty themed content block.
 */
package com.belneno.dywallpaper

import androidx.activity.enableEdgeToEdge
import com.belneno.baseui.activity.BaseActivity

class TestActivity : BaseActivity() {

    override fun onInit() {
        enableEdgeToEdge()
        setThemeContent {


        }

    }
}
