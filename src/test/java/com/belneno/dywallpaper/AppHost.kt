package com.belneno.dywallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.belneno.common.Global
import com.belneno.dywallpaper.manager.EnvironmentManager
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/**
 * The host of the app under Robolectric (test helper): one stubs/server on a free loopback port and the
 * real APP on a device whose stored ENVIRONMENT_MANAGER_HOST setting points at it. Use it with
 * `@Config(application = AppHost.App::class)`.
 */
object AppHost {
    val server: StubServer by lazy { StubServer.start(0, File("stubs/server/data")) }

    /** The real APP; the stored setting is written before APP.onCreate reads it. */
    class App : APP() {
        override fun onCreate() {
            getSharedPreferences(Global.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("cache", """{"${EnvironmentManager.CACHE_KEY}":"${server.host()}"}""").commit()
            // On a device the startup provider that the manifest merger adds starts WorkManager before
            // onCreate; Robolectric runs no providers (the one of the test before is dropped).
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            androidx.work.impl.WorkManagerImpl.setDelegate(null)
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
            super.onCreate()
        }
    }

    /**
     * Signs in as a returning user does: the agreement remembered, the app started (StartActivity sets up
     * the SDKs and asks for the login screen), then account login through the app's LoginViewModel.
     */
    fun login(account: String = "demo", password: String = "demo123") {
        Global.putLocalCache(com.belneno.dywallpaper.activity.StartActivity.KEY_START_AGREEMENT, true)
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(3000)
        startNext()
        com.belneno.dywallpaper.viewmodel.LoginViewModel().login(account, password, null, {}) { _, msg -> error(msg) }
        idle()
    }

    /** Lets the main looper's clock run while background work (network, disk) gets done. */
    fun idle(millis: Long = 2000) {
        repeat((millis / 100).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Starts an activity as the OS would for this intent. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The activity that the app asked the OS to start last, started; null when it asked for none. */
    fun startNext(): Activity? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { start(it) }

    /** The dialog on screen, if one is up. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** What is on screen: the dialog's window if one is up, else the activity's. */
    fun screen(activity: Activity): View = dialog()?.window?.decorView ?: activity.window.decorView

    fun texts(activity: Activity): List<String> = Screen.texts(screen(activity))
}
