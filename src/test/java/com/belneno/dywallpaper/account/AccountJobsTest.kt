/*
 * Drives the account screens end to end against the stub server. Each test logs in through
 * AppHost, opens an activity, types into fields found by their hint or current text, and taps
 * labels. It then checks the latest toast, the texts on screen, Core's state or the next started
 * activity. Captcha and SMS codes are read back from the server by image UUID or by phone, so one
 * run can fill a form with both wrong and right values. assertLoginScreen is the shared ending for
 * every flow that signs the user out.
 */
package com.belneno.dywallpaper.account

import android.app.Activity
import android.content.Intent
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.AppHost.tap
import com.belneno.dywallpaper.AppHost.typeInto
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.AccountAboutActivity
import com.belneno.dywallpaper.activity.AliPayBoundActivity
import androidx.compose.ui.semantics.SemanticsProperties
import com.belneno.dywallpaper.activity.CertificationActivity
import com.belneno.dywallpaper.activity.certificationTipClick
import com.belneno.dywallpaper.activity.PersonalActivity
import com.belneno.dywallpaper.activity.WxLoginActivity
import com.belneno.dywallpaper.activity.ZhuxiaoActivity
import com.belneno.dywallpaper.dialog.BoundPhoneDialog
import com.belneno.dywallpaper.dialog.ZhuxiaoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Bind phone, personal info, Alipay, certification, log out, cancel account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class AccountJobsTest {
    private val server get() = AppHost.server
    /**
     * Idles after starting, so the activity's first loads and recompositions have run before
     * anything is read.
     */
    private fun open(cls: Class<out Activity>) = AppHost.start(Intent(RuntimeEnvironment.getApplication(), cls)).also { AppHost.idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Builds an 11-digit number from a fixed prefix and the clock's last eight digits. For
     * example, a nanoTime ending in 12345 gives 13900012345, so each bind gets a phone no earlier
     * run has used.
     */
    private fun newPhone() = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    /** Phone, image captcha (read from the server as a test may), SMS code: the dialog's own form. */
    private fun fillCodes(a: Activity, phoneHint: String, phone: String, uuid: String) {
        typeInto(a, phoneHint, phone)
        // The !! fails the test at once if the server holds no captcha for this UUID.
        typeInto(a, "请输入图形验证码", server.captchaCode(uuid)!!)
        tap(a, "获取验证码")
    }

    @Test
    fun bindPhoneFromPersonalInfo() {
        AppHost.login(null)
        val a = open(PersonalActivity::class.java)
        tap(a, "去绑定")
        val dialog = AppHost.dialog() as BoundPhoneDialog
        // First a phone of the wrong length, which must be refused before any code is sent.
        fillCodes(a, "请输入手机号", "12345", dialog.getImageUUID())
        assertEquals("请输入正确的手机号", toast())
        val phone = newPhone()
        // The field now holds 12345, so it is found by that text instead of by its hint.
        typeInto(a, "12345", phone)
        // Same approach for the captcha field: it is found by the correct code it holds and
        // overwritten with a wrong one.
        typeInto(a, server.captchaCode(dialog.getImageUUID())!!, "0000")
        tap(a, "获取验证码")
        assertEquals("图形验证码错误，请刷新后重试", toast())
        // An SMS code that was never sent must be refused when binding.
        typeInto(a, "请输入验证码", "000000")
        tap(a, "绑定")
        assertEquals("短信验证码错误或已过期", toast())
        // The UUID is read again rather than reused, so this holds even if the dialog's captcha
        // changed.
        typeInto(a, "请输入图形验证码", server.captchaCode(dialog.getImageUUID())!!)
        tap(a, "获取验证码")
        // Once a code is sent, the button shows a countdown such as 60s, which the regex matches.
        assertTrue(AppHost.texts(a).any { it.matches(Regex("\\d+s")) })
        typeInto(a, "请输入验证码", server.smsCode(phone)!!)
        tap(a, "绑定")
        assertEquals("绑定成功", toast())
        // Success closes the dialog, and the new phone appears on the personal page.
        assertTrue(AppHost.dialog() == null && phone in AppHost.texts(a))
    }

    @Test
    fun personalInfoRows() {
        AppHost.login()
        val texts = AppHost.texts(open(PersonalActivity::class.java))
        assertTrue(texts.containsAll(listOf("演示用户", "10001", "2024-01-01 09:00:00", "13800000001", "已绑定", "demo@example.com")))
    }

    @Test
    fun bindAlipayFromPersonalInfo() {
        AppHost.login(null)
        // Built through a controller rather than open(), so the same PersonalActivity can be
        // paused and resumed after the Alipay page closes.
        val controller = Robolectric.buildActivity(PersonalActivity::class.java).setup().also { AppHost.idle() }
        tap(controller.get(), "未绑定")
        val a = AppHost.startNext() as AliPayBoundActivity
        AppHost.idle()
        tap(a, "确认绑定")
        assertEquals("请输入收款人支付宝账号", toast())
        typeInto(a, "请输入收款人支付宝账号", "me@example.com")
        tap(a, "确认绑定")
        assertTrue(toast() == "绑定成功" && a.isFinishing)
        // Resuming must reload the personal info, or the new account would not appear.
        controller.pause().resume().also { AppHost.idle() }
        assertTrue("me@example.com" in AppHost.texts(controller.get()))
    }

    @Test
    fun certification() {
        AppHost.login(null)
        val a = open(CertificationActivity::class.java) as CertificationActivity
        // The tip link, at the offset a tap on its span gives (as in StartActivityTest).
        val line = AppHost.nodeAt(a, "实名必要性").config[SemanticsProperties.Text][0]
        // certificationTipClick returns the click handler. Calling it with the link's offset acts
        // as a tap on that span.
        certificationTipClick(line, a)(line.indexOf("实名必要性"))
        // Gives the explanation dialog time to appear.
        AppHost.idle(500)
        assertTrue(AppHost.texts(a).toString(), "实名认证说明" in AppHost.texts(a))
        AppHost.dialog()!!.dismiss()
        typeInto(a, "请输入收款人姓名", "李四")
        // A number one character short must fail the length check.
        typeInto(a, "请输入收款人18位身份证号：", "11010119900101123")
        tap(a, "确定")
        assertEquals("请输入收款人18位身份证号", toast())
        // Eighteen characters, but a value the app still rejects.
        typeInto(a, "11010119900101123", "11010119900101123X")
        tap(a, "确定")
        assertEquals("身份证号码不正确", toast())
        typeInto(a, "11010119900101123X", "110101199001011237")
        tap(a, "确定")
        assertTrue(toast() == "认证成功" && a.isFinishing)
        AppHost.idle()
        // After idling, Core.userInfo holds the new name, so the user info was refreshed.
        assertEquals("李四", Core.userInfo.value?.realName)
    }

    @Test
    fun logOut() {
        AppHost.login()
        val a = open(AccountAboutActivity::class.java)
        // Keeps the real token so it can be restored after the failing attempt.
        val token = Core.token()
        // A token the server does not accept makes the logout request fail, which shows the
        // failure toast.
        Core.updateToken("stale")
        tap(a, "退出"); tap(a, "确认")
        assertEquals("退出登录失败，请检查网络", toast())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // the 401's login page
        Core.updateToken(token)
        tap(a, "退出"); tap(a, "确认")
        assertLoginScreen()
    }

    @Test
    fun cancelAccount() {
        AppHost.login(null) // no phone: cancelled at once
        var a = open(ZhuxiaoActivity::class.java)
        tap(a, "同意，进入下一步")
        assertEquals("请先阅读并同意《小白壁纸账号注销协议》", toast())
        // The label must match exactly, including its trailing space.
        tap(a, "我已详细阅读并同意《小白壁纸账户注销协议》 ")
        tap(a, "同意，进入下一步"); tap(a, "确认")
        assertLoginScreen()

        // Second case: a user with a bound phone must confirm the cancellation with a captcha and
        // an SMS code in a dialog.
        AppHost.login(null)
        val phone = newPhone()
        a = open(PersonalActivity::class.java)
        tap(a, "去绑定")
        // First binds a fresh phone through the personal page, as in bindPhoneFromPersonalInfo.
        fillCodes(a, "请输入手机号", phone, (AppHost.dialog() as BoundPhoneDialog).getImageUUID())
        typeInto(a, "请输入验证码", server.smsCode(phone)!!); tap(a, "绑定")
        a = open(ZhuxiaoActivity::class.java)
        tap(a, "我已详细阅读并同意《小白壁纸账户注销协议》 ")
        tap(a, "同意，进入下一步"); tap(a, "确认")
        val dialog = AppHost.dialog() as ZhuxiaoDialog
        fillCodes(a, "请输入完整手机号", phone, dialog.imageUUID)
        // A wrong SMS code keeps the user on the page with the failure toast.
        typeInto(a, "请输入验证码", "000000"); tap(a, "注销")
        assertEquals("注销失败，请重试", toast())
        typeInto(a, "请输入验证码", server.smsCode(phone)!!); tap(a, "注销")
        assertLoginScreen()
    }

    private fun assertLoginScreen() {
        // Idles first, so the pending sign-out work has run: it starts the login screen and clears
        // the token.
        AppHost.idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WxLoginActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK means the login screen replaces the whole back stack instead of stacking on
        // the account pages.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(Core.token())
    }
}
