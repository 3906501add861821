/*
 * Checks the membership page for a plain account and a VIP account. page pauses the choreographer,
 * logs in, starts MemberShipActivity, idles and draws the decor view once into a 320x470 bitmap so
 * the plans get laid out. subscribeStaysUnpaid walks through the agreement, the pay sheet and the
 * purchase, then reads the newest order from AppHost's orders list. The VIP test checks the status
 * line and the phone prompt.
 */
package com.belneno.dywallpaper.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.MemberShipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class MemberShipTest {
    /**
     * The page as drawn: Compose lays out late content (the plans) when a frame draws, and Robolectric
     * draws none by itself. Frames come only as the clock is moved: the pay sheet's spinner animates forever.
     */
    private fun page(account: String, password: String) = run {
        ShadowChoreographer.setPaused(true)
        AppHost.login(account, password)
        AppHost.start(Intent(RuntimeEnvironment.getApplication(), MemberShipActivity::class.java)).also {
            AppHost.idle()
            it.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        }
    }

    /** The plans show; agreement first, then the pay sheet; the pay stand-in answers unpaid and the user stays without VIP (the page's failure callback shows nothing). */
    @Test
    fun subscribeStaysUnpaid() {
        val a = page("demo", "demo123")
        assertTrue(AppHost.texts(a).containsAll(listOf("首选", "月度会员", "￥18.0", "￥30.0", "超值", "年度会员", "￥148.0")))
        AppHost.click(a, "立即订阅")
        // The first subscribe, made before the agreement is accepted, must be refused with this
        // toast.
        assertEquals("请阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast())
        AppHost.click(a, "已阅读并同意")
        AppHost.click(a, "立即订阅")
        // The sheet's buy label carries 18.0, the monthly plan's price.
        assertTrue(AppHost.texts(a).containsAll(listOf("请选择购买方式", "微信", "支付宝", "购买（18.0元）")))
        AppHost.tap(a, "支付宝")
        AppHost.tap(a, "购买（18.0元）")
        AppHost.idle(3000)
        // Reads payTarget, tripartiteTradeType and status of the last order in the list, in that
        // order.
        assertEquals(listOf("BUY_VIP", "ALI_PAY", "UNPAID"), (AppHost.db("orders").last() as com.alibaba.fastjson2.JSONObject).let { o -> listOf("payTarget", "tripartiteTradeType", "status").map { o.getString(it) } })
        assertTrue(AppHost.texts(a).contains("立即订阅"))
        // vipLevel 0 is how the test confirms the user has no VIP.
        assertEquals(0, Core.userInfo.value!!.vipLevel)
    }

    /** A VIP sees level and expiry; subscribing asks first for a bound phone (this one has none). */
    @Test
    fun vipSeesExpiryAndMustBindPhone() {
        val a = page("vip", "vip123")
        // The text is matched whole, so the level name, punctuation and expiry must exactly match
        // what the server holds for the vip account.
        assertTrue(AppHost.texts(a).contains("您当前会员等级:年度会员,会员到期时间:2099-12-31"))
        AppHost.click(a, "立即订阅")
        assertTrue(AppHost.texts(a).toString(), "绑定手机号" in AppHost.texts(a))
    }
}
