/*
 * Logs in, opens WithDrawHistoryActivity and calls Tool.startSBZ directly. The next started
 * activity must be SBZActivity and must show a text matching "SBZ" followed by upper-case hex
 * digits.
 */
package com.belneno.dywallpaper.wallet

import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.SBZActivity
import com.belneno.dywallpaper.activity.WithDrawHistoryActivity
import com.belneno.dywallpaper.tool.Tool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class SbzTest {
    /** "Earn coins" (the wallet's link, Tool.startSBZ) opens SBZActivity with the server's code in the SBZ view. */
    @Test
    fun earnCoinsOpensSbzWithCode() {
        AppHost.login()
        AppHost.start(Intent(RuntimeEnvironment.getApplication(), WithDrawHistoryActivity::class.java))
        AppHost.idle()
        Tool.startSBZ()
        AppHost.idle()
        val sbz = AppHost.startNext()!!
        assertEquals(SBZActivity::class.java, sbz.javaClass)
        // The regex accepts any number of 0-9 and A-F after "SBZ", so no exact code is fixed here.
        assertTrue(AppHost.texts(sbz).toString(), AppHost.texts(sbz).any { it.matches(Regex("SBZ[0-9A-F]+")) })
    }
}
