/*
 * Robolectric tests that drive the main screen, the preview screen and the update worker end to
 * end through the in-process host AppHost, checking both the UI and stored state. Helpers find the
 * resumed WPFragment, scroll a grid card into view by wallpaper id, open PreviewActivity for an
 * id, and tap Compose text by walking the semantics tree of every window. Each test chains these
 * steps with AppHost.idle calls so that queued work settles before the next assertion. Assertions
 * read the host's JSON lists through db, the engine's local wallpaper database and install files,
 * and the intents the app starts.
 */
package com.belneno.dywallpaper.wallpaper

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belneno.dywallpaper.Screen
import com.belneno.dywallpaper.activity.PreviewActivity
import com.belneno.dywallpaper.dialog.HelperDialog
import com.belneno.dywallpaper.dialog.SendFCDKDialog
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel
import com.belneno.dywallpaper.worker.UpdateWallpaperWorker
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telnetra.wallpaperservice.WallpaperConfig
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.dbapi.LocalWallpaperAPI
import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.service.BaseWallpaperService
import com.telnetra.wallpaperservice.view.WallpaperGLTextureView
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.activity.MainHomeActivity
import com.belneno.dywallpaper.fragments.RealFragmentHome
import com.belneno.dywallpaper.fragments.WPFragment
import com.belneno.dywallpaper.fragments.MyFragment
import com.belneno.dywallpaper.fragments.MyLikeFragment
import com.belneno.dywallpaper.adapters.MyWPAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Browse, like, download, preview and apply, buy, background update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class WallpaperJobsTest {
    /**
     * A getter, so each access returns the current test's application rather than one cached from
     * an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Logs in before starting MainHomeActivity so the home screen opens signed in, then idles so
     * the first page can settle before fragments are queried.
     */
    private fun main(): FragmentActivity {
        AppHost.loginFromStart()
        return (AppHost.start(Intent(app, MainHomeActivity::class.java)) as FragmentActivity).also { AppHost.idle(4000) }
    }

    /**
     * single throws unless exactly one WPFragment is resumed, which ties the result to the
     * category tab currently shown.
     */
    private fun page(main: FragmentActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<WPFragment>().single { it.isResumed }

    /** Taps the composable showing [text] (its clickable node in the merged semantics tree). */
    private fun click(view: View, text: String): Boolean {
        // A node matches only when its text equals the target exactly and it has an OnClick
        // action, which is invoked on the spot; otherwise the search goes depth-first into the
        // children, and any stops at the first hit, so at most one node is clicked.
        fun node(n: SemanticsNode): Boolean =
            (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null) || n.children.any { node(it) }
        // Compose host views implement RootForTest; other views fall through to a scan of their
        // children, so Compose content nested anywhere in a window is reached.
        if (view is RootForTest && node(view.semanticsOwner.rootSemanticsNode)) return true
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    /** Every window on screen (activity, dialogs, sheets), the latest first. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        val g = c.getMethod("getInstance").invoke(null)
        (c.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<View>).reversed()
    }

    private fun texts() = roots().flatMap { Screen.texts(it) }
    /**
     * Fails with the text as the message when no window has a clickable node with that text; since
     * roots lists the newest window first, a dialog on top is tried before the activity under it.
     */
    private fun tap(text: String) = assertTrue(text, roots().any { click(it, text) })

    /** The card of wallpaper [id] in the grid, scrolled into view: its position and view. */
    private fun card(wp: WPFragment, id: String): Pair<Int, View> {
        val rv = wp.requireView().findViewById<RecyclerView>(Id.rvWp)
        // Adapter position 0 is the recommend row, so data item i sits at position i + 1. The
        // search starts at 1 and looks up it - 1; if "104" is data item 3, pos is 4. first throws
        // when the id is not in the grid.
        val pos = (1 until wp.categoryWPAdapter.itemCount).first { wp.categoryWPAdapter.getData(it - 1).id == id }
        // A card that is off screen has no view holder, so scrolling and idling come before the
        // lookup, or the !! would throw.
        rv.scrollToPosition(pos)
        AppHost.idle(500)
        return pos to rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun preview(id: String) =
        AppHost.start(Intent(app, PreviewActivity::class.java).putExtra("wallpaperId", id)).also { AppHost.idle(5000) }

    private fun db(list: String) = AppHost.db(list)
    /**
     * The last entry in the host's orders list, which the buy tests treat as the order just
     * placed.
     */
    private fun lastOrder() = db("orders").last() as com.alibaba.fastjson2.JSONObject

    /** The engine's Room database outlives the test's app: drop what this test installed. */
    @After
    fun dropInstalled() = runBlocking(kotlinx.coroutines.Dispatchers.IO) { com.telnetra.wallpaperservice.database.DB.wallpaperDb.clearAllTables() }

    /**
     * Checks the home tabs, the first grid page, paging to an empty page, pull-to-refresh and
     * switching category from the popup.
     */
    @Test
    fun browseTabsGridPagingRefreshAndPopup() {
        val main = main()
        val home = main.supportFragmentManager.fragments.filterIsInstance<RealFragmentHome>().single()
        assertEquals(listOf("风景", "星空", "特色"), home.homeViewModel.secondCategorys.value.map { it.name })
        assertEquals(listOf("动态", "静态"), home.homeViewModel.categorys.value.map { it.name })
        var wp = page(main)
        val rv = wp.requireView().findViewById<RecyclerView>(Id.rvWp)
        // 12 wallpapers plus the recommend row at position 0.
        assertEquals(12 + 1, rv.adapter!!.itemCount) // the recommend row, then the category's wallpapers on sale
        assertTrue(wp.categoryWPAdapter.recommendWPAdapter.itemCount > 0)
        assertTrue(texts().contains("免费"))
        rv.scrollBy(0, 4000) // paging: the next page comes back empty, so there is no more
        AppHost.idle()
        assertFalse(wp.wpViewModel.hasMoreData)
        assertEquals(13, rv.adapter!!.itemCount)
        // The count stays at 13 after the refresh, so a refresh replaces the list rather than
        // adding to it.
        wp.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(Id.refreshLayout).autoRefresh()
        AppHost.idle(4000)
        assertEquals(13, rv.adapter!!.itemCount)
        main.findViewById<View>(Id.imageMore).performClick()
        AppHost.idle()
        assertTrue(click(main.window.decorView, "星空"))
        AppHost.idle(3000)
        // The category switch resumes another WPFragment, so the page is looked up again; "星空"
        // holds 3 wallpapers plus the recommend row.
        wp = page(main)
        assertEquals("星空", wp.category?.name)
        assertEquals(3 + 1, wp.categoryWPAdapter.itemCount)
    }

    /**
     * Liking raises the count on the card by one, stores a like record and lists the wallpaper on
     * the liked tab; a second tap restores the count.
     */
    @Test
    fun likeAndUnlikeCountAndRecord() {
        val main = main()
        val wp = page(main)
        val (pos, card) = card(wp, "104")
        val before = wp.categoryWPAdapter.getData(pos - 1).likeCount
        card.findViewById<View>(Id.relaLike).performClick()
        AppHost.idle()
        val rv = wp.requireView().findViewById<RecyclerView>(Id.rvWp)
        // Looks the view holder up again on each call, since a rebind may swap the view the count
        // is read from.
        fun count() = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(Id.tvLikeCount).text.toString()
        assertEquals("${before + 1}", count())
        assertTrue(db("likes").any { (it as com.alibaba.fastjson2.JSONObject).getString("wallpaperId") == "104" })
        tap("我的") // the liked list of the my tab shows it
        AppHost.idle(3000)
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        // Tab index 1 of the my screen opens MyLikeFragment.
        my.binding.tabLayout.getTabAt(1)!!.view.performClick()
        AppHost.idle(3000)
        val liked = my.childFragmentManager.fragments.filterIsInstance<MyLikeFragment>().single().binding.rvMy.adapter as MyWPAdapter
        assertTrue((0 until liked.itemCount).any { liked.getData(it).id == "104" })
        tap("首页")
        AppHost.idle()
        // The same position is reused after returning to the home tab, so the grid has to keep its
        // scroll and data.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(Id.relaLike).performClick()
        AppHost.idle()
        assertEquals("$before", count())
    }

    /**
     * Downloading installs wallpaper 106 into both the local database and the install directory;
     * deleting removes both again and clears localExist.
     */
    @Test
    fun downloadInstallsWithProgressAndDeleteRemovesTheCopy() {
        val wp = page(main())
        val (pos, card) = card(wp, "106")
        val bean = wp.categoryWPAdapter.getData(pos - 1)
        card.findViewById<View>(Id.imageDownload).performClick()
        AppHost.idle(5000)
        // Progress above zero shows the bean's progress field was updated during the download.
        assertTrue(bean.downloadProgress > 0f) // the ring was driven
        assertTrue(bean.localExist)
        assertNotNull(runBlocking { LocalWallpaperAPI().getWallpaperById("106") })
        val dir = File(WallpaperConfig.installDirPath, "106")
        assertTrue(File(dir, "ResManifest.json").exists())
        val rv = wp.requireView().findViewById<RecyclerView>(Id.rvWp)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(Id.imageDelete).performClick()
        AppHost.idle()
        assertFalse(bean.localExist)
        assertNull(runBlocking { LocalWallpaperAPI().getWallpaperById("106") })
        assertFalse(File(dir, "ResManifest.json").exists())
    }

    /**
     * Opening a free card previews it live and applies it; an unbought one offers only a buy
     * button, and a failed detail request clears the loading text.
     */
    @Test
    fun previewAppliesFreeWallpaperAndOffersBuyForUnbought() {
        val main = main()
        card(page(main), "102").second.findViewById<View>(Id.imageWP).performClick()
        // The next activity started after the card click, expected to be the preview for 102.
        val preview = AppHost.startNext()!!
        assertEquals("102", preview.intent.getStringExtra("wallpaperId"))
        AppHost.idle(6000)
        fun find(v: View): Boolean = v is WallpaperGLTextureView || (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        assertTrue(find(preview.window.decorView)) // the live preview
        tap("应用壁纸")
        AppHost.idle()
        // Applying starts the system live wallpaper chooser aimed at BaseWallpaperService, stores
        // 102 as the current resource and enqueues the unique update work.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(BaseWallpaperService::class.java.name,
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        assertEquals("102", WallpaperLoader.loadWallpaperRes()!!.id)
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateWallpaperWorker.TAG).get().isEmpty())
        // A real sleep rather than idle comes before the HelperDialog check.
        Thread.sleep(2500)
        AppHost.idle()
        assertTrue(AppHost.dialog() is HelperDialog)
        val unbought = Screen.texts(preview("101").window.decorView)
        assertTrue(unbought.contains("购买（6元）"))
        assertFalse(unbought.contains("应用壁纸"))
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: a spinner that stays animates forever
        preview("missing") // the detail request fails: the spinner goes
        assertFalse(texts().contains("加载中..."))
    }

    /**
     * Two buy attempts with an unpaid answer leave an unpaid order and no apply button; a coin
     * purchase is refused at 20 coins and goes through at 200.
     */
    @Test
    fun buyUnpaidByWeChatAndAlipayThenByGoldCoinsRefusedWhenShort() {
        AppHost.loginFromStart()
        val p = preview("101")
        tap("购买（6元）")
        AppHost.idle()
        assertTrue(texts().containsAll(listOf("微信支付", "支付宝支付", "金币", "购买并赠送好友")))
        tap("购买（6元）") // WeChat, answered unpaid
        AppHost.idle()
        // Takes the activity the payment step started, so it does not stay queued for later
        // startNext calls.
        AppHost.startNext()
        AppHost.idle()
        assertEquals("UNPAID", lastOrder().getString("status"))
        tap("购买（6元）")
        AppHost.idle()
        tap("支付宝支付")
        tap("购买（6元）") // Alipay, answered unpaid
        AppHost.idle()
        assertEquals("ALI_PAY", lastOrder().getString("tripartiteTradeType"))
        assertEquals("UNPAID", lastOrder().getString("status"))
        assertFalse(texts().contains("应用壁纸"))
        p.finish()
        preview("103")
        // The first user in the host's users list; setting goldCoinNum on this object changes the
        // balance the server reads.
        val demo = db("users")[0] as com.alibaba.fastjson2.JSONObject
        demo["goldCoinNum"] = 20 // short of the 30 coins
        tap("购买（30金币）")
        AppHost.idle()
        tap("兑换（30金币）")
        AppHost.idle()
        assertTrue(texts().contains("金币余额不足"))
        assertFalse(texts().contains("应用壁纸"))
        AppHost.dialog()?.dismiss()
        demo["goldCoinNum"] = 200
        tap("购买（30金币）")
        AppHost.idle()
        tap("兑换（30金币）")
        AppHost.idle(4000)
        // 200 coins minus the 30-coin price leaves 170.
        assertEquals(170, demo.getIntValue("goldCoinNum"))
        tap("应用壁纸")
        AppHost.idle()
        assertEquals("103", WallpaperLoader.loadWallpaperRes()!!.id)
    }

    /**
     * A gift purchase, once the server marks it paid, opens SendFCDKDialog, and its copy button
     * puts the key shown in the dialog on the clipboard.
     */
    @Test
    fun giftPurchaseOncePaidShowsTheKeyToCopy() {
        AppHost.loginFromStart()
        preview("107")
        tap("购买（2元）")
        AppHost.idle()
        tap("购买并赠送好友")
        AppHost.idle()
        // The next WeChat payment now answers success instead of the unpaid answer the buy test
        // relies on.
        WXAPIFactory.nextPayErrCode = BaseResp.ErrCode.ERR_OK
        tap("购买（2元）")
        AppHost.idle()
        AppHost.startNext()
        AppHost.idle()
        // The host flags the latest order as paid by its outTradeNo; markPaid must return true.
        assertTrue(AppHost.server.markPaid(lastOrder().getString("outTradeNo")))
        AppHost.idle(8000)
        val dialog = AppHost.dialog()
        assertTrue(dialog is SendFCDKDialog)
        tap("复制")
        val code = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The clipboard text must appear among the dialog's own texts, so the copied value is the
        // key on screen.
        assertTrue(Screen.texts(dialog!!.window!!.decorView).contains(code.toString()))
    }

    /**
     * The worker must reinstall a wallpaper whose stored md5 differs from the server's and send
     * one change broadcast.
     */
    @Test
    fun workerReinstallsWhenMd5ChangedAndTellsTheService() {
        AppHost.loginFromStart()
        var bean: WallPaperBean? = null
        // Fetches detail 111 through the success callback; the error callback is ignored, so a
        // failed fetch shows up at the !! below.
        WallpaperDetailModel().getAsyncWallpaperDetail("111", { bean = it }, { _, _ -> })
        AppHost.idle()
        val md5 = bean!!.fileMd5
        // Any value other than the server's fileMd5 makes the installed copy look out of date to
        // the worker.
        bean!!.fileMd5 = "0".repeat(32) // an older copy of the package
        // Installs and saves the package under the changed md5, making it the current wallpaper
        // the worker will check.
        WallpaperLoader.preHandleRes(bean!!, FileResManager()) { _, _ -> }
        AppHost.idle(4000)
        WallpaperLoader.saveWallpaperRes(bean!!)
        var changed = 0
        // Counts MSG_WALLPAPER_CHANGED broadcasts so the test can assert exactly one was sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { changed++ }
        }, IntentFilter(MsgEventType.MSG_WALLPAPER_CHANGED.name))
        // WorkerParameters is built through its single constructor by reflection, with a random
        // id, empty input data and null for the rest.
        val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(), Data.EMPTY,
            emptyList<String>(), null, 0, 0, null, null, null, null, null, null) as WorkerParameters
        // doWork runs the worker directly on the test thread, without WorkManager scheduling it.
        UpdateWallpaperWorker(app, params).doWork()
        AppHost.idle(4000)
        assertEquals(md5, runBlocking { LocalWallpaperAPI().getWallpaperById("111") }!!.fileMd5)
        assertEquals(1, changed)
    }
}
