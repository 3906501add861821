/*
 * Opens HomeActivity on its own, waits through AppHost, switches to "我的" and checks that both list
 * titles render. Forcing one draw of the decor view into an off-screen 320x470 bitmap is the step
 * that makes the late Compose content appear before the texts are read.
 */
package com.belneno.dywallpaper.other

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The other version's Compose home screen, in a JVM of its own: run after OtherVersionScreensTest, its navigation host showed nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class HomeActivityTest {
    @Test
    fun myTabShowsItsLists() {
        val home = AppHost.start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        // The long idle lets the start-up content load before the tab tap.
        AppHost.idle(5000)
        AppHost.tap(home, "我的")
        // Compose lays out late content when a frame draws, and Robolectric draws none by itself.
        home.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        AppHost.idle()
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(listOf("我的下载", "我的收藏")))
    }
}
