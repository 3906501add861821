/*
 * Builds the app's two-page main screen: a ViewPager2 with swiping turned off holds a home
 * fragment and a "my" fragment, and a Compose bottom bar switches between them. The bar keeps the
 * selected route ("home" or "my") in remembered Compose state. A click updates that state, which
 * recolors both items, and jumps the pager to the matching page without animation. After
 * super.onCreate, initOther requests user info and installs a press-back-twice-to-exit handler.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.applyDefaultViewCompositionStrategy
import com.belneno.dywallpaper.databinding.LayoutMainBinding
import com.belneno.dywallpaper.fragments.MyFragment
import com.belneno.dywallpaper.fragments.RealFragmentHome
import com.belneno.dywallpaper.ui.page.BottomItem
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.UserViewModel

class MainHomeActivity : BaseAppcompatActivity() {
    val bind: LayoutMainBinding by ActivityViewBindingDelegate(LayoutMainBinding::class.java)
    override fun getLayoutRes(): Int {
        return Layout.layout_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOther()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //底部标签列表
        val bottomTabs = listOf("首页", "我的")
        // The lazy delegates build each fragment at most once, on the first createFragment call
        // for its position. Any position other than 0 yields myFragment.
        val homeFragment by lazy { RealFragmentHome() }
        val myFragment by lazy { MyFragment() }
        // 使用FragmentStateAdapter
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = bottomTabs.size
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) homeFragment else myFragment
            }
        }
        // 设置适配器与滑动禁用（仅靠底部切换）
        bind.vpMain.adapter = adapter
        // With swiping off, the page changes only through the setCurrentItem calls made by the
        // bottom bar.
        bind.vpMain.isUserInputEnabled = false

        // 底部栏状态跟踪（当前选中项）
        bind.composeBottombar.setContent {
            bind.composeBottombar.applyDefaultViewCompositionStrategy()
            // Starts at "home" to match page 0. remember keeps the value across recompositions but
            // not across recreation of the activity.
            val currentBottomTab = remember { mutableStateOf<String>("home") }
            AppBarBottom(currentRoute = currentBottomTab.value) {
                currentBottomTab.value = it
                when (it) {
                    "home" -> bind.vpMain.setCurrentItem(0, false)
                    "my" -> bind.vpMain.setCurrentItem(1, false)
                }
            }
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the toast; 0 means none yet.
     */
    private var systime: Long = 0L
    private fun initOther() {
        debugLog("-------Core userInfo phone is " + Core.userInfo.value?.phone)
        // Both callbacks are empty, so this screen ignores both the result and the returned code
        // and message.
        UserViewModel().getUserInfo({

        }) { code, msg ->

        }
        // 双击返回键退出
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // For example, a press at t=1000 shows the toast and stores 1000. A press at 2200
                // comes 1200 ms later, under 1500, so the activity finishes. A press at 2600 would
                // instead show the toast again and restart the window.
                if ((System.currentTimeMillis() - systime) < 1500) {
                    finish()
                    return
                }
                showToast("再按一次退出")
                systime = System.currentTimeMillis()
            }
        })
    }

    /**
     * Lays out two equally weighted items in a row. Each item picks its selected icon and color by
     * comparing currentRoute with its own route. Each reports that route through onClick and never
     * changes the state itself.
     */
    @Composable
    fun AppBarBottom(
        currentRoute: String,
        onClick: (String) -> Unit,
    ) {
        val scheme = LocalExtendedColors.current
        Row(
            modifier = Modifier
                .background(scheme.colorScheme.background.copy(alpha = 0.95f)), // 统一透明度
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 首页按钮
            BottomItem(
                res = if (currentRoute == "home") Mipmap.home else Mipmap.home_unselected,
                text = "首页",
                color = if (currentRoute == "home") scheme.bottomTabSelected else scheme.bottomTabunSelected,
                modifier = Modifier.weight(1f),
                clickAction = { onClick("home") }
            )

            // 我的按钮
            BottomItem(
                res = if (currentRoute == "my") Mipmap.my else Mipmap.my_unselect,
                text = "我的",
                color = if (currentRoute == "my") scheme.bottomTabSelected else scheme.bottomTabunSelected,
                modifier = Modifier.weight(1f),
                clickAction = { onClick("my") }
            )
        }
    }
}
