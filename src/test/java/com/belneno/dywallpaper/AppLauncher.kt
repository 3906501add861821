/*
 * A single test that drives the app screen by screen. It optionally stores the agreement, starts
 * the manifest's launcher activity, and then repeatedly idles, saves a PNG, prints the screen's
 * texts and follows the next activity the app asked for. It stops after five screens or when no
 * activity was asked for, then stops the shared stub server.
 */
package com.belneno.dywallpaper

import com.belneno.common.Global
import com.belneno.dywallpaper.activity.StartActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Start the app": mvn -q test -Dtest=AppLauncher (its name has no Test in it, so plain `mvn test`
 * leaves it out). Runs the real APP pointed at stubs/server (see AppHost), starts the manifest's
 * launcher activity and each activity the app starts in turn, as the OS would, lets the clock run,
 * and prints what each screen shows, saving a PNG of it under target/screens/. With -Dagreed=true it
 * starts as a user who agreed on an earlier run (the agreement stored as StartActivity stores it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppHost.App::class)
class AppLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Stored before the launcher activity is built, so StartActivity finds it on its first
        // run.
        if (System.getProperty("agreed") == "true") Global.putLocalCache(StartActivity.KEY_START_AGREEMENT, true)
        var activity = AppHost.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var shown = 0
        while (true) {
            AppHost.idle()
            val dialog = AppHost.dialog()
            // The pre-incremented counter numbers each file, so the images sort in the order the
            // screens appeared.
            val png = Screen.savePng(AppHost.screen(activity), File("target/screens/${++shown}-${activity.javaClass.simpleName}.png"))
            println("=== ${activity.javaClass.name}${if (dialog != null) " with ${dialog.javaClass.simpleName}" else ""} shows:")
            AppHost.texts(activity).forEach { println("  | $it") }
            println("=== screenshot: ${png.absolutePath}")
            // Capped at five screens. It also stops as soon as the app asked for no further
            // activity.
            activity = (if (shown < 5) AppHost.startNext() else null) ?: break
        }
        // The server was started lazily by AppHost.App, so it is stopped here once the walk ends.
        AppHost.server.stop()
    }
}
