/*
 * An abstract AppCompatActivity base whose onCreate fixes the setup order: transparent status bar,
 * the subclass layout, then initView, initObserve and initData.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseAppcompatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so an isLightStatusBar override cannot depend on views or
        // state set up in initView.
        immerseToolbar()
        setContentView(getLayoutRes())
        initView(savedInstanceState)
        initObserve()
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun getLayoutRes(): Int
    open fun initObserve() {}
    open fun initData() {}

    open fun isLightStatusBar(): Boolean {
        return true
    }

    private fun immerseToolbar() {
        statusBarOnly {
            transparent()
            setLight(isLightStatusBar())
        }
    }
}
