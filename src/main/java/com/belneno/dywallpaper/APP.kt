/*
 * Application subclass whose onCreate stores the static instance, initializes Global, starts three
 * config requests, registers itself for activity lifecycle callbacks and pre-initializes the
 * UMConfigure and OpenInstall SDKs. Created and destroyed activities are added to and removed from
 * ZxActivityTool; the other lifecycle hooks do nothing.
 */
package com.belneno.dywallpaper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fm.openinstall.OpenInstall
import com.umeng.commonsdk.UMConfigure
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.Global
import com.belneno.dywallpaper.config.Config
import com.belneno.dywallpaper.viewmodel.ConfigViewModel

open class APP : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: APP
    }

    private fun initConfig() {
        // The callbacks are empty, so only the side effects of these calls matter here.
        val configViewModel = ConfigViewModel()
        configViewModel.getConfig {}
        configViewModel.getShareConfig {}
        configViewModel.getLoginConfig {}
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ZxActivityTool.pushActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ZxActivityTool.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the later startup steps already find instance set.
        instance = this
        Global.init(applicationContext, false)
        initConfig()
        registerActivityLifecycleCallbacks(this)
        UMConfigure.preInit(this, Config.UM_APP_KEY, null)
        OpenInstall.preInit(this)
    }


}
