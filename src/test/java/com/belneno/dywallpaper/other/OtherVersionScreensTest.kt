/*
 * Starts each listed activity from a plain explicit intent in turn, waits, and checks that it is
 * still running and shows its expected text. The one screen without text is checked instead for
 * having more than one semantics node. The ShadowChoreographer pause must come before any start,
 * and WxApiHolder must be filled before the activities that read it open.
 */
package com.belneno.dywallpaper.other

import android.content.Intent
import app.thread.WxApiHolder
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.HomeActivity
import com.belneno.dywallpaper.activity.ImportActivity
import com.belneno.dywallpaper.activity.InviteFriendActivity
import com.belneno.dywallpaper.activity.InviteFriendsActivity
import com.belneno.dywallpaper.activity.MainActivity
import com.belneno.dywallpaper.activity.PromoteRuleActiivty
import com.belneno.dywallpaper.activity.TestActivity
import com.belneno.dywallpaper.config.Config
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowChoreographer

/** The screens of other versions open from their own explicit intent and show their content. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = AppHost.App::class)
class OtherVersionScreensTest {
    @Test
    fun eachOpensFromItsOwnIntent() {
        // TestActivity's light sweeps endlessly: frames run only as AppHost.idle moves the clock.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // Filled here because these screens are opened directly rather than through StartActivity.
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(app, Config.WX_APP_ID, false) // as StartActivity does
        // Each pair is an activity class and a text it must show. null means the screen is checked
        // by its node count instead.
        for ((cls, text) in listOf(HomeActivity::class.java to "首页", MainActivity::class.java to "title",
            ImportActivity::class.java to "资源构建", TestActivity::class.java to null,
            InviteFriendActivity::class.java to "立即邀请", InviteFriendsActivity::class.java to "复制分享链接",
            PromoteRuleActiivty::class.java to "邀请规则")) {
            val activity = AppHost.start(Intent(app, cls))
            AppHost.idle(5000)
            // isFinishing being true would mean the screen closed itself during the idle of 5000.
            assertFalse(cls.simpleName, activity.isFinishing)
            // The message holds the class name and every text found, so a failure shows what the
            // screen actually rendered.
            if (text != null) assertTrue("${cls.simpleName}: ${AppHost.texts(activity)}", text in AppHost.texts(activity))
            else assertTrue(cls.simpleName, AppHost.nodes(activity).size > 1) // an image, no text
        }
    }
}
