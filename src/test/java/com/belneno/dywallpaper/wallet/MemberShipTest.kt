package com.belneno.dywallpaper.wallet

import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.MemberShipActivity
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.viewmodel.PayModel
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
class MemberShipTest {
    /** Job 17: agreement first, then the pay sheet; the pay stand-in answers unpaid and the user stays without VIP. */
    @Test
    fun subscribeStaysUnpaid() {
        AppHost.login()
        val a = AppHost.start(Intent(RuntimeEnvironment.getApplication(), MemberShipActivity::class.java))
        AppHost.idle()
        AppHost.click(a, "立即订阅")
        assertEquals("请阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast())
        AppHost.click(a, "已阅读并同意")
        AppHost.click(a, "立即订阅")
        assertTrue(AppHost.texts(a).containsAll(listOf("请选择购买方式", "微信", "支付宝", "购买（18.0元）")))
        var failed: String? = null
        PayModel().buyVip(a, PayType.ALI_PAY, "1", PayTarget.BUY_VIP, { error(it) }, { _, m -> failed = m })
        AppHost.idle(3000)
        assertEquals("支付已取消", failed)
        assertEquals(0, Core.userInfo.value!!.vipLevel)
    }
}
