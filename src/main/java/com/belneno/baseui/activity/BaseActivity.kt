/*
 * Base activity that, when created, switches on edge-to-edge drawing, makes the status bar
 * transparent with text color chosen by isLightStatusBar, logs, and then hands setup to the
 * subclass's onInit. Subclasses show Compose UI through setThemeContent, which exposes this
 * activity via LocalActivity and applies the app theme with dynamic color turned off.
 */
package com.belneno.baseui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.belneno.baseui.composition.LocalActivity
import com.belneno.baseui.theme.DyWallpaperTheme
import com.belneno.common.log.debugLog
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Uses the runtime class, so logs show the concrete subclass name rather than BaseActivity.
     */
    val TAG: String = this.javaClass.simpleName

    /**
     * 设置沉浸式状态栏
     */
    private fun immerseToolbar() {
        statusBarOnly {
            transparent()
            setLight(isLightStatusBar())
        }

    }

    /**
     * 状态栏中的字体是否为深色字体
     */
    open fun isLightStatusBar(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        immerseToolbar()
        debugLog("$TAG==========>初始化")
        // Called last, so subclasses that call setThemeContent here draw into a window that is
        // already edge-to-edge with the status bar styled.
        onInit()
    }

    abstract fun onInit()

    open fun setThemeContent(content: @Composable () -> Unit) {
        this.setContent {
            CompositionLocalProvider(LocalActivity provides this) {
                DyWallpaperTheme(dynamicColor = false) {
                    content()
                }
            }
        }
    }
}
