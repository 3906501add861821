/*
 * Checks StartActivity's first-run agreement gate. Its link annotations must reach the agreement
 * pages. Agreeing must store KEY_START_AGREEMENT and move on to WxLoginActivity, and a second
 * start must skip the gate. Refusing must show a second card, then exit without storing the flag.
 * startScreen waits 3000 ms of simulated time after starting, so the screen has settled.
 */
package com.belneno.dywallpaper.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import com.belneno.common.Global
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.tool.Tool
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The agreement gate of StartActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class StartActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startScreen(): Activity =
        AppHost.start(Intent(app, StartActivity::class.java)).also { AppHost.idle(3000) }

    @Test
    fun agreeIsRememberedAndLinksOpenThePages() {
        val start = startScreen()
        assertTrue("个人信息保护指引" in AppHost.texts(start))
        // The links' targets, as tapping them reaches them (a tap on a span needs a real text
        // layout, which the legacy graphics of Linux Arm lacks).
        val text = AppHost.nodeAt(start, "《用户协议》").config[SemanticsProperties.Text][0]
        for ((page, open) in listOf<Pair<String, (Context) -> Unit>>("用户协议" to Tool::openUserAgreement, "隐私政策" to Tool::openPrivacyPolicy)) {
            val at = text.text.indexOf("《$page》")
            // Each link carries a string annotation tagged Click at its opening bracket, whose
            // item is the page name. The matching Tool function is then called directly, as a tap
            // would call it.
            assertEquals(page, text.getStringAnnotations("Click", at, at).single().item)
            open(start)
            // The page opens with that name as its title extra.
            assertEquals(page, shadowOf(app).nextStartedActivity.getStringExtra("title"))
        }
        AppHost.tap(start, "同意")
        AppHost.idle(3000)
        assertEquals(true, Global.getLocalCache(StartActivity.KEY_START_AGREEMENT, Boolean::class.java))
        assertTrue(AppHost.startNext() is WxLoginActivity)

        // A second start, with the flag now stored, shows no dialog and goes straight to login.
        startScreen()
        assertNull(AppHost.dialog())
        assertTrue(AppHost.startNext() is WxLoginActivity)
    }

    @Test
    fun refuseShowsTheRefusedCardThenExits() {
        val start = startScreen()
        AppHost.tap(start, "不同意")
        assertTrue(AppHost.texts(start).toString(), "温馨提示" in AppHost.texts(start))
        // System.exit would end the test JVM: only here it becomes an exception.
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only exit is blocked.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { AppHost.tap(start, "退出") }
        } finally {
            // Cleared in finally, so later tests run without the manager even if the assertion
            // fails.
            System.setSecurityManager(null)
        }
        assertTrue(start.isFinishing)
        // Refusing stores nothing, so the gate appears again on the next start.
        assertNull(Global.getLocalCache(StartActivity.KEY_START_AGREEMENT, Boolean::class.java))
    }
}
