/*
 * Robolectric helpers that run the real app against one StubServer on loopback. App stores the
 * server's host before the app starts, resets WorkManager and signs out, so each test starts
 * fresh. start builds an activity from an intent and startNext follows the one the app asked for.
 * idle lets both background threads and the main looper move on. The Compose helpers gather
 * semantics nodes from every test root on screen, find a node by its text and call its click or
 * set-text action directly, then idle so the result shows.
 */
package com.belneno.dywallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belneno.dywallpaper.viewmodel.LoginViewModel
import app.thread.WxApiHolder
import com.belneno.common.Global
import com.belneno.dywallpaper.config.Config
import com.belneno.dywallpaper.viewmodel.WxLoginViewModel
import com.belneno.dywallpaper.manager.EnvironmentManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/**
 * The host of the app under Robolectric (test helper): one stubs/server on a free loopback port and the
 * real APP on a device whose stored ENVIRONMENT_MANAGER_HOST setting points at it. Use it with
 * `@Config(application = AppHost.App::class)`.
 */
object AppHost {
    /**
     * lazy starts the server on first use, on a free port. Being in an object, it then serves
     * every test in the JVM. The data directory is resolved against the working directory.
     */
    val server: StubServer by lazy { StubServer.start(0, File("stubs/server/data")) }

    /** The real APP; the stored setting is written before APP.onCreate reads it. */
    class App : APP() {
        override fun onCreate() {
            // commit writes synchronously, so the host is on disk before super.onCreate reads it.
            // The value is a JSON object in the same "cache" entry that Global's local cache uses.
            getSharedPreferences(Global.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("cache", """{"${EnvironmentManager.CACHE_KEY}":"${server.host()}"}""").commit()
            // On a device the startup provider that the manifest merger adds starts WorkManager before
            // onCreate; Robolectric runs no providers (the one of the test before is dropped).
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            androidx.work.impl.WorkManagerImpl.setDelegate(null)
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
            super.onCreate()
            // SPUtil keeps the preferences of the sandbox's first APP, where a sign-in of an earlier
            // test lives on: each test starts as a new install, signed out.
            Core.clearUserAboutInfo()
        }
    }

    /**
     * Signs in as a returning user does: the agreement remembered, the app started (StartActivity sets up
     * the SDKs and asks for the login screen), then account login through the app's LoginViewModel.
     */
    fun loginFromStart(account: String = "demo", password: String = "demo123") {
        // Stores the agreement first, so the launch behaves as it does for a user who already
        // agreed.
        Global.putLocalCache(com.belneno.dywallpaper.activity.StartActivity.KEY_START_AGREEMENT, true)
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Three seconds for StartActivity's setup before its request for the next screen is
        // followed.
        idle(3000)
        startNext()
        // The failure callback throws through error, so a rejected login fails the test instead of
        // passing quietly.
        com.belneno.dywallpaper.viewmodel.LoginViewModel().login(account, password, null, {}) { _, msg -> error(msg) }
        idle()
    }

    /** A list of the server's data as it holds it (orders, likes, users...). */
    fun db(list: String) = (server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(server) as com.alibaba.fastjson2.JSONObject)
        .getJSONArray(list)

    /** Lets the main looper's clock run while background work (network, disk) gets done. */
    fun idle(millis: Long = 2000) {
        // Each step sleeps 50 ms of real time and advances the looper clock by 100 ms. The default
        // 2000 gives 20 steps, and anything under 100 gives none.
        repeat((millis / 100).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Signs in as the account login does (LoginViewModel), or (no account) with a fresh WeChat code as a new
     * user with no phone; registers WeChat as StartActivity does.
     */
    fun login(account: String? = "demo", password: String = "demo123") {
        // Registers the API object that the login code reads from WxApiHolder.
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), Config.WX_APP_ID, false)
        // The nanoTime suffix makes the code different on every call.
        if (account == null) WxLoginViewModel().wxLogin("t${System.nanoTime()}", null, {}, { _, m -> error("$m") })
        else LoginViewModel().login(account, password, null, {}, { _, m -> error(m) })
        idle()
        // Throws IllegalStateException with "login failed" when no user is signed in after idling.
        check(Core.isLogin()) { "login failed" }
    }

    /** Starts an activity as the OS would for this intent. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The activity that the app asked the OS to start last, started; null when it asked for none. */
    fun startNext(): Activity? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { start(it) }

    /** The dialog on screen, if one is up. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** What is on screen: the dialog's window if one is up, else the activity's. */
    fun screen(activity: Activity): View = dialog()?.window?.decorView ?: activity.window.decorView

    fun texts(activity: Activity): List<String> = Screen.texts(screen(activity))

    /** The Compose semantics nodes on screen, in drawing order. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Depth-first, parent before children. Unmerged nodes are used, so nodes merged into a
        // parent are still listed.
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            // A Compose host view is also a ViewGroup, so the walk carries on into its children.
            if (v is RootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen(activity))
        return out
    }

    /** Taps the last clickable at or before [text] in drawing order (the one holding it, or the box before it), or the [next]-th after that. */
    fun click(activity: Activity, text: String, next: Int = 0) {
        val all = nodes(activity)
        // The first node whose Text has an entry equal to text. Partial matches do not count here.
        val at = all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        check(at >= 0) { "no $text on screen" }
        val clickables = all.withIndex().filter { it.value.config.getOrNull(SemanticsActions.OnClick) != null }
        // Example: clickables at drawing indices 2, 5 and 9 with the text at 6 give list position
        // 1 (index 5), and next = 1 picks index 9. With no clickable at or before it, position -1
        // + 0 throws.
        clickables[clickables.indexOfLast { it.index <= at } + next].value.config[SemanticsActions.OnClick].action!!.invoke()
        idle(1000)
    }

    /** Types [text] into the [index]-th text field on screen. */
    fun type(activity: Activity, text: String, index: Int = 0) {
        // index counts only the nodes that accept SetText, in drawing order.
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(500)
    }

    /** Taps the Compose element on screen that shows [text] (the nearest clickable around it). */
    fun tap(activity: Activity, text: String) {
        nodeAt(activity, text) { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Types [value] into the Compose text field on screen that shows [hint] (or holds that text). */
    fun typeInto(activity: Activity, hint: String, value: String) {
        nodeAt(activity, hint) { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle(300)
    }

    /** The Compose node on screen that shows [text] (else the first whose text holds it), or the nearest one around it that [fits]. */
    fun nodeAt(activity: Activity, text: String, fits: (SemanticsNode) -> Boolean = { true }): SemanticsNode {
        val all = nodes(activity)
        fun SemanticsNode.shows(match: (String) -> Boolean) = config.getOrNull(SemanticsProperties.Text)?.any { match(it.text) } == true ||
            config.getOrNull(SemanticsProperties.EditableText)?.text?.let(match) == true
        // An exact match is preferred over a substring match. When neither is found, the error
        // lists every text on screen.
        var n = all.firstOrNull { it.shows { t -> t == text } } ?: all.firstOrNull { it.shows { t -> text in t } }
            ?: error("no \"$text\" on screen: ${texts(activity)}")
        // Climbs parents until fits accepts one, and fails at the root if none does.
        while (!fits(n)) n = n.parent ?: error("nothing to act on at \"$text\"")
        return n
    }
}
