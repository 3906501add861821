/*
 * Logs in and opens WithDrawActivity, then types each bad amount and checks the toast it gets. It
 * then withdraws 20 and finds that amount in WithDrawHistoryActivity. The second test logs in as a
 * fresh WeChat user through WxLoginViewModel and expects the withdraw button to start
 * CertificationActivity.
 */
package com.belneno.dywallpaper.wallet

import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.CertificationActivity
import com.belneno.dywallpaper.activity.WithDrawActivity
import com.belneno.dywallpaper.activity.WithDrawHistoryActivity
import com.belneno.dywallpaper.viewmodel.WxLoginViewModel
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
class WithDrawTest {
    private fun withDraw() = AppHost.start(Intent(RuntimeEnvironment.getApplication(), WithDrawActivity::class.java)).also { AppHost.idle() }

    /** Bad amounts are refused with a message; a good one is withdrawn and listed in the history. */
    @Test
    fun amountsCheckedThenWithdrawnAndListed() {
        AppHost.login()
        val a = withDraw()
        assertTrue(AppHost.texts(a).toString(), AppHost.texts(a).containsAll(listOf("(请输入提现金额，10 元起提)", "余额：88.5")))
        // Each pair is typed and submitted in turn. The inputs are a non-number, an amount below
        // the minimum of 10, one above the 500 limit, and 100, which passes those limits but
        // exceeds the balance of 88.5.
        for ((amount, message) in listOf("abc" to "请输入大于0的数", "5" to "最小提现金额是10", "600" to "支付宝体现额不能超过500", "100" to "推广币余额不足")) {
            AppHost.type(a, amount)
            AppHost.click(a, "立即提现")
            AppHost.idle()
            // The amount is used as the assertion message, so a failure names the input that got
            // the wrong toast.
            assertEquals(amount, message, ShadowToast.getTextOfLatestToast())
        }
        AppHost.type(a, "20")
        AppHost.click(a, "立即提现")
        AppHost.idle()
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        // A successful withdrawal finishes the screen.
        assertTrue(a.isFinishing)
        val history = AppHost.start(Intent(a, WithDrawHistoryActivity::class.java)).also { AppHost.idle() }
        // Any history text containing "20" counts as a match.
        assertTrue(AppHost.texts(history).toString(), AppHost.texts(history).any { it.contains("20") })
    }

    /** A fresh WeChat user without a real name is sent to certification. */
    @Test
    fun withoutRealNameOpensCertification() {
        // The failure callback throws with the server's message, so a failed login stops the test
        // here.
        WxLoginViewModel().wxLogin("fresh", null, {}, { _, m -> error(m!!) })
        AppHost.idle()
        val a = withDraw()
        AppHost.click(a, "立即提现")
        assertEquals(CertificationActivity::class.java.name, org.robolectric.Shadows.shadowOf(a).nextStartedActivity.component!!.className)
    }
}
