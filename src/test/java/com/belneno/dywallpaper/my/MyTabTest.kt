/*
 * Drives the main screen's my tab against the server reached through AppHost. Before the activity
 * starts, the test logs in, likes one wallpaper through WPViewModelNative and writes two local
 * wallpapers into the engine database. It then checks the header texts against the asset the API
 * returns. The helpers myTab and page each switch the view, idle through AppHost and return the
 * single fragment of the wanted type, so a page must be selected before its adapter is read. The
 * pages are visited purchased, liked, then browsing, and the test ends with the local database
 * empty.
 */
package com.belneno.dywallpaper.my

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Screen
import com.belneno.dywallpaper.activity.MainHomeActivity
import com.belneno.dywallpaper.activity.MyBuyRecordActivity
import com.belneno.dywallpaper.activity.MyWalletActivity
import com.belneno.dywallpaper.fragments.MyDownloadWPFragment
import com.belneno.dywallpaper.fragments.MyFragment
import com.belneno.dywallpaper.fragments.MyLikeFragment
import com.belneno.dywallpaper.fragments.MyPaiedWpFragment
import com.belneno.dywallpaper.viewmodel.ServiceAPIViewModel
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.adapters.BuyRecordAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.viewmodel.WPViewModelNative
import com.telnetra.wallpaperservice.database.DB
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class MyTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the main screen's my tab; returns the MyFragment. */
    private fun myTab(main: FragmentActivity): MyFragment {
        AppHost.tap(main, "我的")
        AppHost.idle()
        // single() fails the test when the fragment manager holds no MyFragment or more than one,
        // for example if the tap on "我的" did not switch tabs.
        return main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
    }

    /**
     * Selects tab index [tab] of the my tab's TabLayout and returns its only child fragment of
     * type T. The reified T lets filterIsInstance pick the page class, and the index must match
     * that page: 0 purchased, 1 liked and 3 browsing, as used below.
     */
    private inline fun <reified T : Fragment> page(my: MyFragment, tab: Int): T {
        my.binding.tabLayout.getTabAt(tab)!!.select()
        AppHost.idle()
        return my.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Header, balances, links, the liked list, purchase records and deleting local wallpapers. */
    @Test
    fun myTab() {
        AppHost.login()
        // Made before the activity starts, so the liked page already has wallpaper 102 to list.
        WPViewModelNative().like("102", 0)
        runBlocking {
            // Rows 101 and 103 are the ones the browsing page must show and the delete flow must
            // remove. The spread turns the list into the vararg the DAO takes.
            DB.wallpaperDb.wallpaperDao().insertWallpaper(*listOf("101", "103").map { WallpaperEntityLocal().apply { id = it } }.toTypedArray())
        }
        val main = AppHost.start(Intent(app, MainHomeActivity::class.java)) as FragmentActivity
        val my = myTab(main)
        // An anonymous subclass is how the test reaches the API object that ServiceAPIViewModel
        // builds. Its answers serve as the expected values, so the assertions do not depend on
        // fixed numbers.
        val api = object : ServiceAPIViewModel() {}.api
        val asset = runBlocking { api.getAsset() }.data!!
        val texts = Screen.texts(my.requireView())
        // The coin numbers are compared as their string forms, as the header renders them.
        assertTrue(texts.toString(), texts.containsAll(listOf("演示用户", "ID:10001", "${asset.goldCoinNum}", "${asset.promotionCoinNum}", "开通会员，享受尊贵特权")))

        my.binding.tvSeeTgDetail.performClick()
        // nextStartedActivity pops the intent the click started, so it is read once, right after
        // the click.
        val wallet = shadowOf(app).nextStartedActivity
        assertEquals(MyWalletActivity::class.java.name, wallet.component!!.className)
        assertEquals("PROMOTION_COIN", wallet.getStringExtra("type"))

        // purchased tab and its "购买记录" (other tests may have bought for demo: compare with the server)
        val paid = page<MyPaiedWpFragment>(my, 0)
        // Compares the server's first paid page (page "1", size "10") to the adapter ids, in
        // order.
        assertEquals(runBlocking { api.getPaidWPList("1", "10") }.data!!.map { it.id }, paid.myAdapter.all.map { it.id })
        assertEquals("购买记录", my.binding.tvDelete.text)
        my.binding.tvDelete.performClick()
        val records = AppHost.startNext() as MyBuyRecordActivity
        AppHost.idle()
        val bills = runBlocking { api.getBuyRecordList(1, 10) }.data!!
        // The RecyclerView's adapter is cast to BuyRecordAdapter; its item count must equal the
        // number of bills on the server's first page.
        assertEquals(bills.size, (records.findViewById<RecyclerView>(Id.rv).adapter as BuyRecordAdapter).itemCount)
        // An empty bill list must show "空空如也~~" and a non-empty one must not, so one equality
        // covers both cases.
        assertEquals(bills.isEmpty(), Screen.texts(records.window.decorView).contains("空空如也~~"))

        val liked = page<MyLikeFragment>(my, 1)
        assertTrue(liked.myAdapter.all.any { it.id == "102" })

        // browsing tab: delete mode, select all, delete, confirm
        val local = page<MyDownloadWPFragment>(my, 3)
        assertTrue(local.myAdapter.all.map { it.id }.containsAll(listOf("101", "103")))
        // On the browsing page tvDelete enters delete mode, whereas on the purchased page the same
        // view opened the records. The longer idles let each step settle before the next tap.
        my.binding.tvDelete.performClick()
        AppHost.idle()
        AppHost.tap(my.requireActivity(), "全选")
        AppHost.idle(500)
        AppHost.tap(my.requireActivity(), "删除")
        AppHost.idle(500)
        AppHost.tap(my.requireActivity(), "确认")
        AppHost.idle()
        // Both the adapter and the DAO must be empty: after "全选" the confirm removes every local
        // row, not only 101 and 103.
        assertEquals(0, local.myAdapter.itemCount)
        assertEquals(0, runBlocking { DB.wallpaperDb.wallpaperDao().getAllWallpaper() }.size)
    }
}
