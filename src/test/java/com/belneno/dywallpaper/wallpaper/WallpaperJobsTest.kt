package com.belneno.dywallpaper.wallpaper

import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs 6-10 and 30: browse, like, download, preview and apply, buy, background update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class WallpaperJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun main(): FragmentActivity {
        AppHost.login()
        return (AppHost.start(Intent(app, MainHomeActivity::class.java)) as FragmentActivity).also { AppHost.idle(4000) }
    }

    private fun page(main: FragmentActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<WPFragment>().single { it.isResumed }

    /** Taps the composable showing [text] (its clickable node in the merged semantics tree). */
    private fun click(view: View, text: String): Boolean {
        fun node(n: SemanticsNode): Boolean =
            (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null) || n.children.any { node(it) }
        if (view is RootForTest && node(view.semanticsOwner.rootSemanticsNode)) return true
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    @Test
    fun browseTabsGridPagingRefreshAndPopup() {
        val main = main()
        val home = main.supportFragmentManager.fragments.filterIsInstance<RealFragmentHome>().single()
        assertEquals(listOf("风景", "星空", "特色"), home.homeViewModel.secondCategorys.value.map { it.name })
        println("TEXTS " + AppHost.texts(main))
        var wp = page(main)
        val rv = wp.requireView().findViewById<RecyclerView>(Id.rvWp)
        assertEquals(13 + 1, rv.adapter!!.itemCount) // the recommend row, then the category's wallpapers
        assertTrue(wp.categoryWPAdapter.recommendWPAdapter.itemCount > 0)
        assertTrue(AppHost.texts(main).contains("免费"))
        rv.scrollBy(0, 4000) // paging: the next page comes back empty, so there is no more
        AppHost.idle()
        assertFalse(wp.wpViewModel.hasMoreData)
        assertEquals(14, rv.adapter!!.itemCount)
        wp.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(Id.refreshLayout).autoRefresh()
        AppHost.idle(4000)
        assertEquals(14, rv.adapter!!.itemCount)
        main.findViewById<View>(Id.imageMore).performClick()
        AppHost.idle()
        assertTrue(click(main.window.decorView, "星空"))
        AppHost.idle(3000)
        wp = page(main)
        assertEquals("星空", wp.category?.name)
        assertEquals(3 + 1, wp.categoryWPAdapter.itemCount)
    }
}
