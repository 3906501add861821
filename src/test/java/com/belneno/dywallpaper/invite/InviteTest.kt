/*
 * Tests the invite page and the promotion statistics against the stub server. openInvite follows
 * the real route: main screen, the My tab, then a click on MyFragment's invite image, returning
 * the activity that click starts. invite() reads the page's texts, decodes its QR bitmap back into
 * a link, and checks the share, save and copy actions. myPromotion() first signs up new users with
 * demo as inviter through the server's HTTP API, then checks the counts and the paging of both
 * friend lists.
 */
package com.belneno.dywallpaper.invite

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.activity.MainHomeActivity
import com.belneno.dywallpaper.activity.MyPromoteActivity
import com.belneno.dywallpaper.adapters.PromoteAdapter
import com.belneno.dywallpaper.fragments.BaseFriendPromoteFragment
import com.belneno.dywallpaper.fragments.LevelOnePromoteFragment
import com.belneno.dywallpaper.fragments.LevelTwoPromoteFragment
import com.belneno.dywallpaper.fragments.MyFragment
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.viewmodel.ServiceAPIViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class InviteTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openInvite(): FragmentActivity {
        val main = AppHost.start(Intent(app, MainHomeActivity::class.java)) as FragmentActivity
        AppHost.tap(main, "我的")
        AppHost.idle()
        // single() fails the test unless the My tab created exactly one MyFragment.
        main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single().binding.imageInvite.performClick()
        return AppHost.startNext() as FragmentActivity
    }

    /** The config's texts, the QR of the share link, share to WeChat and QQ, save the QR, copy the link. */
    @Test
    fun invite() {
        AppHost.login()
        // Both share targets are registered as installed, so each share button has an app to go
        // to.
        for (pkg in listOf("com.tencent.mm", "com.tencent.mobileqq"))
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        val invite = openInvite()
        AppHost.idle()
        val texts = AppHost.texts(invite)
        assertTrue(texts.toString(), texts.any { it.startsWith("好友付费消费时，您可获得一级好友消费金额 20%") })
        assertTrue(texts.any { it.contains("3. 推广币满 10 元可申请提现。") })

        val qr = (invite.findViewById<ImageView>(Id.imageQrCode).drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it.
        // decode throws if no code is found.
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // The expected link is the server host with its /user/ path replaced by the invite page
        // and the user code 10001.
        assertEquals(AppHost.server.host().replace("/user/", "/static/invite/#/?code=10001"), link)
        assertEquals(link, Tool.getShareUrl())

        AppHost.tap(invite, "微信分享")
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith(".wxapi.WXEntryActivity"))
        AppHost.tap(invite, "QQ分享")
        // The started intent wraps the real one in EXTRA_INTENT. That inner intent must target the
        // QQ package and carry the link as its text.
        val qq = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.tencent.mobileqq", qq.component!!.packageName)
        assertEquals(link, qq.getStringExtra(Intent.EXTRA_TEXT))
        AppHost.tap(invite, "保存二维码")
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        AppHost.tap(invite, "链接分享")
        // Link share puts the link on the clipboard as the first item.
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    /** Statistics and both friend lists, paged by 10 (more level-one friends sign up through demo's link first). */
    @Test
    fun myPromotion() {
        repeat(11) { // new WeChat users with demo as inviter, as the server's sign-in makes them
            (URL(AppHost.server.host() + "login/weChatLogin").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
                outputStream.write("""{"code":"promo-${System.nanoTime()}","inviteUserId":10001}""".toByteArray())
                inputStream.readBytes()
            }
        }
        AppHost.login()
        val invite = openInvite()
        invite.findViewById<android.view.View>(Id.seePromoteFriend).performClick()
        val promote = AppHost.startNext() as MyPromoteActivity
        AppHost.idle()
        AppHost.idle(3000)
        val texts = AppHost.texts(promote)
        // The expected figures come from the same server through an anonymous ServiceAPIViewModel,
        // so the check does not rest on the data's starting counts.
        val stats = runBlocking { object : ServiceAPIViewModel() {}.api.getMyRewardStatistics() }.data!!
        // At least 12 means the 11 sign-ups above plus at least one friend the server already had.
        assertTrue(stats.totalOneInvite!! >= 12)
        // The total reward appears as the sum of the level one and level two rewards.
        assertTrue(texts.toString(), texts.containsAll(listOf("累积推广（一级）：${stats.totalOneInvite}人", "今日推广（一级）：${stats.todayOneInvite}人",
            "累积新增（二级）：${stats.totalTwoInvite}人", "${stats.totalOneReward!! + stats.totalTwoReward!!}")))

        fun list(f: BaseFriendPromoteFragment) = (f.binding.rvMy.adapter as PromoteAdapter).all
        val one = promote.supportFragmentManager.fragments.filterIsInstance<LevelOnePromoteFragment>().single()
        // The first page holds 10 entries.
        assertEquals(10, list(one).size)
        one.binding.refreshLayout.autoLoadMore()
        AppHost.idle()
        // Load more appends a second page, and the refresh below goes back to the first page only.
        assertTrue(list(one).size > 10)
        one.binding.refreshLayout.autoRefresh()
        AppHost.idle(4000)
        assertEquals(10, list(one).size)

        // Tab 1 holds the level two list.
        promote.findViewById<com.google.android.material.tabs.TabLayout>(Id.tabLayout).getTabAt(1)!!.select()
        AppHost.idle()
        val two = promote.supportFragmentManager.fragments.filterIsInstance<LevelTwoPromoteFragment>().single()
        assertTrue(list(two).any { it.friendNickName == "好友小李" })
    }
}
