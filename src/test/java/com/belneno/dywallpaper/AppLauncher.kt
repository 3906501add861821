package com.belneno.dywallpaper

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.belneno.common.Global
import com.belneno.dywallpaper.manager.EnvironmentManager
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/**
 * "Start the app": mvn -q test -Dtest=AppLauncher (its name has no Test in it, so plain `mvn test`
 * leaves it out). Starts stubs/server on a free loopback port, runs the real APP with the host
 * setting pointed at it, starts the manifest's launcher activity and each activity the app starts
 * in turn, as the OS would, lets the clock run, and prints what each screen shows, saving a PNG of it
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppLauncher.App::class)
class AppLauncher {
    /** The real APP on a device whose stored host setting points at the stub server. */
    class App : APP() {
        override fun onCreate() {
            getSharedPreferences(Global.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("cache", """{"${EnvironmentManager.CACHE_KEY}":"${server.host()}"}""").commit()
            super.onCreate()
        }
    }

    companion object {
        val server: StubServer = StubServer.start(0, File("stubs/server/data"))
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var shown = 0
        while (shown < 5) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
            repeat(20) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val root = dialog?.window?.decorView ?: activity.window.decorView
            val png = Screen.savePng(root, File("target/screens/${++shown}-${activity.javaClass.simpleName}.png"))
            println("=== ${activity.javaClass.name}${if (dialog != null) " with ${dialog.javaClass.simpleName}" else ""} shows:")
            Screen.texts(root).forEach { println("  | $it") }
            println("=== screenshot: ${png.absolutePath}")
            intent = shadowOf(app).nextStartedActivity ?: break
        }
        server.stop()
    }
}
