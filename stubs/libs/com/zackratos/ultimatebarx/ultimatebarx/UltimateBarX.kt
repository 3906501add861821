// Stand-in for UltimateBarX (not served here): a transparent status bar with light or dark icons.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

class BarConfig(private val activity: FragmentActivity) {
    fun transparent() {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setLight(light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }
}

fun FragmentActivity.statusBarOnly(config: BarConfig.() -> Unit) = BarConfig(this).config()
