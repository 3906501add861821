package com.belneno.dywallpaper.other

import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.HomeActivity
import com.belneno.dywallpaper.activity.ImportActivity
import com.belneno.dywallpaper.activity.InviteFriendActivity
import com.belneno.dywallpaper.activity.InviteFriendsActivity
import com.belneno.dywallpaper.activity.MainActivity
import com.belneno.dywallpaper.activity.PromoteRuleActiivty
import com.belneno.dywallpaper.activity.TestActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 31: the screens of other versions open from their own explicit intent and show their content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class OtherVersionScreensTest {
    @Test
    fun eachOpensFromItsOwnIntent() {
        val app = RuntimeEnvironment.getApplication()
        for (cls in listOf(HomeActivity::class.java, MainActivity::class.java, ImportActivity::class.java,
            TestActivity::class.java, InviteFriendActivity::class.java, InviteFriendsActivity::class.java,
            PromoteRuleActiivty::class.java)) {
            val activity = AppHost.start(Intent(app, cls))
            AppHost.idle()
            assertFalse(cls.simpleName, activity.isFinishing)
            assertTrue(cls.simpleName, activity.window.decorView.findViewById<android.view.View>(android.R.id.content).let {
                it is android.view.ViewGroup && it.childCount > 0
            })
        }
    }
}
