package com.belneno.dywallpaper.activity

import android.app.Activity
import android.content.Intent
import com.belneno.common.Global
import com.belneno.dywallpaper.AppHost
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

/** Job 1: the agreement gate of StartActivity. */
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
        for (page in listOf("用户协议", "隐私政策")) {
            AppHost.tap(start, "《$page》")
            val web = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(page, web.getStringExtra("title"))
        }
        AppHost.click(start, "同意")
        AppHost.idle(3000)
        assertEquals(true, Global.getLocalCache(StartActivity.KEY_START_AGREEMENT, Boolean::class.java))
        assertTrue(AppHost.startNext() is WxLoginActivity)

        startScreen()
        assertNull(AppHost.dialog())
        assertTrue(AppHost.startNext() is WxLoginActivity)
    }

    @Test
    fun refuseShowsTheRefusedCardThenExits() {
        val start = startScreen()
        AppHost.click(start, "不同意")
        assertTrue("温馨提示" in AppHost.texts(start))
        // System.exit would end the test JVM: only here it becomes an exception.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { AppHost.click(start, "退出") }
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(start.isFinishing)
        assertNull(Global.getLocalCache(StartActivity.KEY_START_AGREEMENT, Boolean::class.java))
    }
}
