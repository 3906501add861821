/*
 * Logs in, opens SettingActivity and checks its rows and version label. It then checks, in order,
 * the update check toast, the agreement row opening WebViewActivity, and the console reached by
 * ten taps on "隐私政策". The console command "host 1" must change both EnvironmentManager's host and
 * the base URL that a newly built UserViewModel reports.
 */
package com.belneno.dywallpaper.settings

import android.content.Intent
import com.belneno.baseui.activity.ContainerActivity
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.SettingActivity
import com.belneno.dywallpaper.activity.WebViewActivity
import com.belneno.dywallpaper.manager.EnvironmentManager
import com.belneno.dywallpaper.viewmodel.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class SettingTest {
    /** The rows, the update check, the agreement page and the hidden console's host switch. */
    @Test
    fun rowsUpdateCheckAndConsoleHost() {
        AppHost.login()
        val a = AppHost.start(Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java))
        AppHost.idle()
        assertTrue(AppHost.texts(a).toString(), AppHost.texts(a).containsAll(listOf("壁纸设置", "账号安全", "缓存管理", "更新检查", "用户协议", "隐私政策")))
        assertTrue(AppHost.texts(a).toString(), "V1.0.0" in AppHost.texts(a))
        AppHost.click(a, "更新检查")
        AppHost.idle()
        // ShadowToast keeps only the latest toast, so this is read right after the update check.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        AppHost.click(a, "用户协议")
        assertEquals(WebViewActivity::class.java, AppHost.startNext()!!.javaClass)
        // The ten repeated clicks on "隐私政策" are what open the console read on the next line.
        repeat(10) { AppHost.click(a, "隐私政策", 1) }
        val console = AppHost.startNext()!!
        assertEquals(ContainerActivity::class.java, console.javaClass)
        AppHost.type(console, "host 1")
        AppHost.click(console, "执行")
        assertEquals("http://gateway.example/user/", EnvironmentManager.getHost())
        // A UserViewModel built after the switch must already use the new host, not only the
        // manager.
        assertEquals("http://gateway.example/user/", UserViewModel().baseURL())
    }
}
