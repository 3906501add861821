/*
 * Runs the launch sequence. After a one-second delay it checks a cached agreement flag and shows
 * an agreement dialog unless that flag is true. start waits for UpdateLoader to invoke its
 * callback, then sets up crash reporting, analytics, install attribution, the WeChat API and its
 * receiver, the SBZ SDK and Core, in that order. Only then does it open the home or login screen
 * based on Core.isLogin. The agreement flag is the only state kept across launches.
 */
package com.belneno.dywallpaper.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.OpenInstallHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.belneno.android.sbz.sdk.SBZManager
import com.belneno.android.sbz.sdk.Config as SBZConfig
import com.belneno.baseui.activity.BaseActivity
import com.belneno.common.Global
import com.belneno.common.log.LogTool
import com.belneno.common.utils.DeviceUtils
import com.belneno.common.startPage
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.config.Config
import com.belneno.dywallpaper.dialog.AgreementDialog
import com.belneno.dywallpaper.enums.ModuleType
import com.belneno.dywallpaper.loaddex.DexLoader
import com.belneno.dywallpaper.loaddex.UpdateLoader
import com.belneno.dywallpaper.manager.EnvironmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wechat.WxRegisterReceiver
import app.thread.WxApiHolder

class StartActivity : BaseActivity() {

    companion object {
        const val KEY_START_AGREEMENT = "KEY_START_AGREEMENT"
    }

    override fun onInit() {
        // Only a cached value of exactly true skips the dialog; a missing or false value both lead
        // to it.
        Global.exeMain(1000) {
            if (Global.getLocalCache(KEY_START_AGREEMENT, Boolean::class.java) == true) {
                start()
            } else {
                val activity = this
                AgreementDialog(this) { dialog, isAgree ->
                    dialog.dismiss()
                    if (isAgree) {
                        // Accepting is persisted, so later launches call start directly.
                        Global.putLocalCache(KEY_START_AGREEMENT, true)
                        start()
                    } else {
                        activity.finish()
                        // Declining closes the activity and then ends the whole process with
                        // status 0.
                        System.exit(0)
                    }
                }.show()
            }
        }
    }

    fun start() {
        UpdateLoader.start(this) {
            // This runs only when UpdateLoader calls back, so SDK setup follows the update step
            // and comes before any navigation.
            initSDK(APP.instance)
            Global.exeMain(300) {
                if (Core.isLogin()) {
                    this@StartActivity.startPage(MainHomeActivity::class.java)
                } else {
                    this@StartActivity.startPage(WxLoginActivity::class.java)
                }
                // Finishing after starting the next page removes this screen from the back stack.
                finish()
            }
        }
    }

    private fun initSDK(app: APP) {
        initBugly(app)
        initUmeng(app)
        initOpenInstall(app)

        val wxApi = WXAPIFactory.createWXAPI(app, Config.WX_APP_ID, false)
        // The API object is stored in WxApiHolder so other code can reach it, and then it is
        // registered with the app id.
        WxApiHolder.wxApi = wxApi
        wxApi.registerApp(Config.WX_APP_ID)
        val wxRegisterReceiver = WxRegisterReceiver()
        // From API 33, a receiver must declare whether it is exported; RECEIVER_EXPORTED lets the
        // WeChat app deliver its refresh broadcast.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(
                wxRegisterReceiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            app.registerReceiver(wxRegisterReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }

        initSBZ(app)

        Core.init()
    }

    private fun initBugly(app: APP) {
        CrashReport.initCrashReport(app, Config.BUGLY_APP_ID, Global.debug)
        CrashReport.setIsDevelopmentDevice(app, Global.debug)
        CrashReport.setDeviceId(app, DeviceUtils.getAndroidId(app))
        CrashReport.setDeviceModel(app, DeviceUtils.phoneModel)
        // LogTool is marked initialized only after the crash reporter is configured.
        LogTool.isInit = true
        // Patch versions are read off the main thread and attached as user data once the coroutine
        // finishes, so earlier crash reports lack them.
        CoroutineScope(Dispatchers.IO).launch {
            val wpsVersion = DexLoader.queryLocalPatchVersion(ModuleType.WALLPAPER_SERVICE.name)
            val iWpsVersion = DexLoader.queryLocalPatchVersion(ModuleType.IWALLPAPER.name)
            val effectsVersion = DexLoader.queryLocalPatchVersion(ModuleType.EFFECTS.name)

            CrashReport.putUserData(app, "VERSION_${ModuleType.WALLPAPER_SERVICE.name}", wpsVersion.toString())
            CrashReport.putUserData(app, "VERSION_${ModuleType.IWALLPAPER.name}", iWpsVersion.toString())
            CrashReport.putUserData(app, "VERSION_${ModuleType.EFFECTS.name}", effectsVersion.toString())
        }
    }

    private fun initUmeng(app: APP) {
        UMConfigure.setLogEnabled(Global.debug)
        UMConfigure.init(app, Config.UM_APP_KEY, "oppo", UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    private fun initOpenInstall(app: APP) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val data = clipboard.primaryClip
        // Clipboard content is forwarded only when the helper recognises it as tracking data;
        // otherwise null is set. The track data is set before init runs.
        if (OpenInstallHelper.isTrackData(data))
            OpenInstall.setTrackData(data)
        else
            OpenInstall.setTrackData(null)
        OpenInstall.init(app)
    }

    private fun initSBZ(app: APP) {
        val config = SBZConfig("wallpaper", false)
        // release mode only when pointed at the production gateway
        config.setRelease(EnvironmentManager.getHost() == "http://gateway.example/user/")
        SBZManager.instance.init(app, config)
    }

}
