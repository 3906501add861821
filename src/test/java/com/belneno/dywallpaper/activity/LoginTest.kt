/*
 * Checks both ways into the app from the login screen that StartActivity opens once its agreement
 * is on record. loginScreen stores that flag, lets StartActivity run for 3000 ms and returns the
 * activity it starts. The tests then tap labels, or call Compose semantics actions directly where
 * a control has no text of its own. They check toasts, the next started activity and Core's user.
 */
package com.belneno.dywallpaper.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.belneno.common.Global
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** WeChat login and account login, from the login screen StartActivity opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loginScreen(): Activity {
        // With the flag already stored, StartActivity shows no agreement gate and goes on to the
        // login screen.
        Global.putLocalCache(StartActivity.KEY_START_AGREEMENT, true)
        AppHost.start(Intent(app, StartActivity::class.java))
        AppHost.idle(3000)
        return AppHost.startNext()!!.also { AppHost.idle() }
    }

    /**
     * Flattens a semantics subtree in pre-order, parent before children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun weChatLoginNeedsTheTickThenOpensTheMainScreen() {
        val login = loginScreen()
        AppHost.tap(login, "微信一键登录")
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast())
        // Without the tick, nothing is launched.
        assertNull(shadowOf(app).nextStartedActivity)
        AppHost.tap(login, "我已详细阅读")
        AppHost.tap(login, "微信一键登录")
        assertTrue(AppHost.startNext() is WXEntryActivity)
        AppHost.idle(3000)
        // The WeChat entry activity's sign-in then opens the main screen, and the login screen
        // finishes.
        assertTrue(AppHost.startNext() is MainHomeActivity)
        assertTrue(login.isFinishing)
        assertTrue(Core.isLogin())
        assertTrue(Core.userInfo.value!!.nickName!!.startsWith("微信用户"))
    }

    @Test
    fun accountLoginByLogoTapsRefusesBadInputAndOpensTheMainScreen() {
        val login = loginScreen()
        assertTrue(AppHost.texts(login).toString(), "账号登录" in AppHost.texts(login)) // accountLoginSwitch is on in the server's data
        // Climbs from a known node to the root, so the search below covers the whole Compose tree.
        val root = generateSequence(AppHost.nodeAt(login, "小白壁纸")) { it.parent }.last()
        // The logo is the clickable node nearest the top of the screen.
        val logo = root.all().filter { SemanticsActions.OnClick in it.config }.minBy { it.boundsInRoot.top }
        // Nine clicks open nothing; only the tenth opens account login.
        repeat(9) { logo.config[SemanticsActions.OnClick].action!!.invoke() }
        assertNull(shadowOf(app).nextStartedActivity)
        logo.config[SemanticsActions.OnClick].action!!.invoke()
        val account = AppHost.startNext() as AccountLoginActivity
        AppHost.idle()
        fun fill(phone: String, password: String) {
            // Editable nodes in tree order: the first is the account field, the second the
            // password.
            val fields = generateSequence(AppHost.nodeAt(account, "小白壁纸")) { it.parent }.last().all()
                .filter { SemanticsActions.SetText in it.config }
            fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(phone))
            fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
            // A short idle, so the typed values are applied before the login tap.
            AppHost.idle(300)
            AppHost.tap(account, "登录")
            AppHost.idle(2000)
        }
        // The order of refusals is agreement first, then empty fields, then the server's answer to
        // a wrong password.
        fill("demo", "demo123")
        assertEquals("请阅读并同意用户协议！", ShadowToast.getTextOfLatestToast())
        AppHost.tap(account, "我已详细阅读")
        fill("demo", "")
        assertEquals("请输入用户号和密码！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        fill("demo", "wrong")
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        fill("demo", "demo123")
        assertTrue(AppHost.startNext() is MainHomeActivity)
        assertTrue(account.isFinishing)
        assertEquals("演示用户", Core.userInfo.value!!.nickName)
    }
}
