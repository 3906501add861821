/*
 * Covers two settings screens. The first is the cache manager, whose image cache size comes from a
 * 2048-byte file written into the app cache. The second is WebViewActivity, whose back key is
 * tested against the history of Robolectric's shadow WebView. The webView helper walks the decor
 * view tree depth-first to find the WebView the activity holds.
 */
package com.belneno.dywallpaper.settings

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.app.AlertDialog
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.CacheManagerActivity
import com.belneno.dywallpaper.activity.WebViewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class CacheWebTest {
    /** The image cache row shows its size, asks to confirm, clears it and the size drops. */
    @Test
    fun imageCacheCleared() {
        val app = RuntimeEnvironment.getApplication()
        // 2048 bytes is why the row must read "2.00KB" (2048 / 1024 = 2.00). The file sits in the
        // directory the image row clears.
        val img = File(app.cacheDir, "image_manager_disk_cache/a.0").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val a = AppHost.start(android.content.Intent(app, CacheManagerActivity::class.java))
        AppHost.idle()
        assertTrue(AppHost.texts(a).toString(), AppHost.texts(a).containsAll(listOf("壁纸缓存", "图片缓存", "浏览器缓存", "通用缓存", "2.00KB")))
        AppHost.click(a, "图片缓存")
        // AppHost.dialog returns the shown dialog; the cast fails if the confirmation is not an
        // AlertDialog.
        val dialog = AppHost.dialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertFalse(img.exists())
        // The size text must change once the file is gone.
        assertFalse(AppHost.texts(a).contains("2.00KB"))
    }

    /**
     * Returns the view itself if it is a WebView, otherwise the first WebView found among a
     * ViewGroup's children in child order. A leaf view that is not a WebView yields null.
     */
    private fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** The page opens with its title and URL; back goes back in the page history first. */
    @Test
    fun webPageBackInHistoryFirst() {
        val app = RuntimeEnvironment.getApplication()
        // The page URL is built from the server host by replacing its /user/ segment, so it
        // follows whatever host AppHost.server reports.
        val url = AppHost.server.host().replace("/user/", "/static/doc/h5/src/UserAgreement.html")
        WebViewActivity.start(app, "用户协议", url)
        val a = AppHost.startNext()!!
        AppHost.idle()
        assertTrue(AppHost.texts(a).contains("用户协议"))
        val web = webView(a.window.decorView)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Two history entries are pushed so that the page has an earlier entry to go back to.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("$url#2") // a link followed in the page
        // onKeyDown returning true means the activity handled back itself. A goBackInvocations
        // count of 1, with the activity not finishing, shows it went back in the page rather than
        // closing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(a.isFinishing)
    }
}
