/*
 * Follows a gift key from purchase to redemption on the My tab of the main screen. The test starts
 * a gift purchase through PayModel and marks it paid on the stub server. It then walks the
 * fragment tree (MyFragment, its ExchangeFragment, and that fragment's child lists) to read keys
 * straight from the adapters. redeem opens the redeem dialog from MyFragment and submits a code.
 * The last part finds the dialog's rules button through its Compose semantics.
 */
package com.belneno.dywallpaper.my

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Screen
import com.belneno.dywallpaper.activity.MainHomeActivity
import com.belneno.dywallpaper.dialog.ExChangeRuleDialog
import com.belneno.dywallpaper.dialog.ExChangeSuccessDialog
import com.belneno.dywallpaper.entity.CdKeyBean
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.fragments.CdkFromFriendFragment
import com.belneno.dywallpaper.fragments.ExchangeFragment
import com.belneno.dywallpaper.fragments.MyExChangeFragment
import com.belneno.dywallpaper.fragments.MyFragment
import com.belneno.dywallpaper.adapters.ExchangeAdapter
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
class CdKeyTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the adapter's whole list, not only the rows on screen.
     */
    private fun keys(list: RecyclerView): List<CdKeyBean> = (list.adapter as ExchangeAdapter).all

    private fun redeem(my: MyFragment, code: String) {
        my.binding.frameDuihuan.performClick()
        // Lets the dialog appear before typing into it.
        AppHost.idle(500)
        AppHost.type(my.requireActivity(), code)
        AppHost.tap(my.requireActivity(), "确定")
    }

    /** A gift key bought (and paid by the test) is listed, copied, redeemed; bad codes are refused; "?" shows the rules. */
    @Test
    fun redeemCdKey() {
        AppHost.login()
        val main = AppHost.start(Intent(app, MainHomeActivity::class.java)) as FragmentActivity
        var tradeNo = ""
        // The success callback hands back the trade number. markPaid needs it, because the test
        // pays the order on the server itself.
        PayModel().buyWallpaper(main, PayType.GIFT_WECHAT, "101", PayTarget.BUY_WALLPAPER_CD_KEY, { tradeNo = it }, {}, { _, _ -> })
        AppHost.idle()
        // markPaid returns true only if the server knows this trade number.
        assertTrue(AppHost.server.markPaid(tradeNo))

        AppHost.tap(main, "我的")
        AppHost.idle()
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        // Tab 2 holds the exchange pages.
        my.binding.tabLayout.getTabAt(2)!!.select()
        AppHost.idle()
        val exchange = my.childFragmentManager.fragments.filterIsInstance<ExchangeFragment>().single()
        val bought = exchange.childFragmentManager.fragments.filterIsInstance<MyExChangeFragment>().single()
        val key = keys(bought.binding.rvMy).first() // newest first
        // Status 1 is the key before redemption; it becomes 2 once redeemed.
        assertEquals(1, key.status)
        // The copy button on the first row puts that key's code on the clipboard.
        bought.binding.rvMy.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.belneno.dywallpaper.Id.tvCopy).performClick()
        assertEquals(key.code, (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)

        redeem(my, "")
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast())
        redeem(my, "NO-SUCH-CODE")
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast())

        redeem(my, key.code!!)
        assertTrue(AppHost.dialog() is ExChangeSuccessDialog)
        AppHost.tap(main, "兑换成功")
        AppHost.idle()
        // The same key, found by its code, now has status 2.
        assertEquals(2, keys(bought.binding.rvMy).single { it.code == key.code }.status)
        exchange.binding.tabLayout.getTabAt(1)!!.select()
        AppHost.idle()
        val fromFriends = exchange.childFragmentManager.fragments.filterIsInstance<CdkFromFriendFragment>().single()
        // A redeemed key also shows in the from-friends list.
        assertTrue(keys(fromFriends.binding.rvMy).any { it.code == key.code })

        // "?" is the dialog's only tappable element without a text
        my.binding.frameDuihuan.performClick()
        AppHost.idle(500)
        // Searches the dialog's own window, because the dialog is not among the activity's views.
        Screen.nodes(AppHost.dialog()!!.window!!.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.idle(500)
        assertTrue(AppHost.dialog() is ExChangeRuleDialog)
        assertTrue(AppHost.texts(main).containsAll(listOf("规则说明", "兑换码兑换后，立即生效，可到我的兑换 中查看。")))
    }
}
