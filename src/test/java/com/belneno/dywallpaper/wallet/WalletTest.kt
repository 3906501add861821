/*
 * Opens MyWalletActivity with a "type" extra that picks the list shown. "PROMOTION_COIN" shows
 * promotion income with a withdraw link, and "CNY,GOLD" shows the gold bills with an earn-coins
 * link. Both lists use the same tvTixian view, and where its click leads depends on the type.
 * wallet idles 3000 so the bills load before any texts are read.
 */
package com.belneno.dywallpaper.wallet

import android.content.Intent
import android.widget.TextView
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.activity.MyWalletActivity
import com.belneno.dywallpaper.activity.SBZActivity
import com.belneno.dywallpaper.activity.WithDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class WalletTest {
    private fun wallet(type: String) = AppHost.start(Intent(RuntimeEnvironment.getApplication(), MyWalletActivity::class.java).putExtra("type", type))
        .also { AppHost.idle(3000) }

    /** Promotion coins list their income; the link withdraws. */
    @Test
    fun promotionIncomeAndWithdrawLink() {
        AppHost.login()
        val a = wallet("PROMOTION_COIN")
        val texts = AppHost.texts(a)
        assertTrue(texts.toString(), texts.containsAll(listOf("推广明细", "好友消费奖励", "去提现>>")))
        // Here the same Id.tvTixian view is the "去提现>>" link.
        a.window.decorView.findViewById<TextView>(Id.tvTixian).performClick()
        assertEquals(WithDrawActivity::class.java, AppHost.startNext()!!.javaClass)
    }

    /** Gold lists its own bills; "earn coins" opens SBZActivity with the server's code. */
    @Test
    fun goldEarnCoinsOpensSbz() {
        AppHost.login()
        val a = wallet("CNY,GOLD")
        val texts = AppHost.texts(a)
        // The negative check shows that the gold list does not mix in promotion income.
        assertTrue(texts.toString(), texts.containsAll(listOf("金额明细", "新用户奖励", "去赚金币>>")) && "好友消费奖励" !in texts)
        a.window.decorView.findViewById<TextView>(Id.tvTixian).performClick()
        AppHost.idle()
        val sbz = AppHost.startNext()!!
        assertEquals(SBZActivity::class.java, sbz.javaClass)
        assertTrue(AppHost.texts(sbz).toString(), AppHost.texts(sbz).any { it.matches(Regex("SBZ[0-9A-F]+")) })
    }
}
