/*
 * Sets the app up by running StartActivity with its agreement stored, then signs in through
 * LoginViewModel directly. It then opens MainHomeActivity on its own intent and checks its bottom
 * bar, its refresh of the user info and its back handling.
 */
package com.belneno.dywallpaper.activity

import android.content.Intent
import com.belneno.common.Global
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The main screen, opened by its own intent once StartActivity's part is done and a user is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class MainHomeActivityTest {
    @Test
    fun bottomBarSwitchesPagesBackTwiceExitsAndUserInfoIsRefreshed() {
        val app = RuntimeEnvironment.getApplication()
        Global.putLocalCache(StartActivity.KEY_START_AGREEMENT, true)
        AppHost.start(Intent(app, StartActivity::class.java))
        AppHost.idle(3000)
        LoginViewModel().login("demo", "demo123", null, {}, { _, _ -> })
        AppHost.idle()
        // A stale nickname, so the later assertion proves the main screen fetched the user info
        // again.
        Core.userInfo.value!!.nickName = "旧昵称"
        val main = AppHost.start(Intent(app, MainHomeActivity::class.java)) as MainHomeActivity
        AppHost.idle(3000)
        assertEquals("演示用户", Core.userInfo.value!!.nickName)
        assertTrue(AppHost.texts(main).containsAll(listOf("首页", "我的")))
        AppHost.tap(main, "我的")
        AppHost.idle()
        // The second bar entry selects page 1 of vpMain; the first selects page 0.
        assertEquals(1, main.bind.vpMain.currentItem)
        assertTrue(AppHost.texts(main).toString(), "演示用户" in AppHost.texts(main))
        AppHost.tap(main, "首页")
        assertEquals(0, main.bind.vpMain.currentItem)

        // The first back press only shows a toast; the second finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
