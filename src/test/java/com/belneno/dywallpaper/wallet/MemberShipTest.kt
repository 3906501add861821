package com.belneno.dywallpaper.wallet

import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.MemberShipActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class MemberShipTest {
    @Test
    fun subscribeStaysUnpaid() {
        AppHost.login()
        val a = AppHost.start(Intent(RuntimeEnvironment.getApplication(), MemberShipActivity::class.java))
        AppHost.idle()
        println(AppHost.texts(a))
        AppHost.click(a, "立即订阅")
        println(ShadowToast.getTextOfLatestToast())
        AppHost.click(a, "已阅读并同意")
        println(AppHost.texts(a))
        AppHost.click(a, "立即订阅")
        println(AppHost.texts(a))
        println(AppHost.dialog())
        AppHost.click(a, "购买（18.0元）")
        AppHost.idle(3000)
        println(AppHost.texts(a))
        println(ShadowToast.getTextOfLatestToast())
    }
}
