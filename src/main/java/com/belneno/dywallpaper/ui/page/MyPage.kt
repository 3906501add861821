/*
 * Builds the "my" page: a header that collapses and expands under nested scrolling, a tab row tied
 * to a PagerState, and a ViewPager2 of fragments embedded through AndroidView. MyPage keeps one
 * pixel offset state. Its NestedScrollConnection moves that offset between 0 and the header's
 * pixel range, and ScrollableAppBar reads the same state. MyNativeLayout reads the composition
 * locals for the selected page and delete mode to decide which fragment it asks to show selection.
 * The small composables below draw separators and a delete/done toggle.
 */
package com.belneno.dywallpaper.ui.page

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.composewidget.ScrollableAppBar
import com.belneno.baseui.component.CImage
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.fragments.MyLikeFragment
import com.belneno.dywallpaper.fragments.MyPaiedWpFragment
import com.belneno.dywallpaper.viewmodel.MyViewModel
import kotlinx.coroutines.launch

/**
 * Defaults to 0 when no provider is present. MyNativeLayout treats 0 as the paid-wallpaper
 * fragment and any other value as the like fragment.
 */
var LocalMySelectedPage = compositionLocalOf<Int> { 0 }
var LocalAllSelected = compositionLocalOf<Boolean> { false }
/**
 * When true, DeleteButton labels itself "完成" instead of "删除", and MyNativeLayout asks the fragment
 * for the selected page to show selection.
 */
val LocalShowDelete = compositionLocalOf<Boolean> { false }

/**
 * Hosts the collapsible header. Vertical scroll from descendants is first offered to the
 * connection below, which grows or shrinks the header offset before the child scrolls.
 */
@Composable
fun MyPage(navController: NavHostController, activity: FragmentActivity) {
    val extendedColors = LocalExtendedColors.current
    val context = LocalContext.current
    var userinfo by remember { Core.userInfo }
    Surface(modifier = Modifier.fillMaxSize(), color = extendedColors.myPageBg) {
        // Created once per composition and handed to MyPageContent, so that content can open or
        // close a dialog through this shared flag.
        val showDialog = remember { mutableStateOf(false) }
        // toolbar scroll y
        val offset = remember {
            // Pixel offset shared by the connection and ScrollableAppBar. The connection keeps it
            // within 0..maxHeight.
            mutableStateOf(0f)
        }
        // 注意精确到像素.否则可能有一个像素的差别。如0点几的差别
        with(LocalDensity.current) {
            // Each dp value is rounded to pixels on its own before subtracting. At density 3 this
            // gives 600 - 168 = 432 px, which is the range the offset may cover.
            val barHeight = 200.dp.roundToPx() - 56.dp.roundToPx()
            val pam = barHeight.toFloat()
            val maxHeight = pam
            // remember has no keys here, so the connection keeps the maxHeight captured in the
            // first composition.
            val nestedScrollConnection = remember {
                // 把maxHeight作为参数传入
                object : NestedScrollConnection {
                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        // Negative y is handled as expanding the header and positive y as
                        // collapsing it. Whatever this method returns is consumed, and the child
                        // scrolls only the remainder.
                        val delta = available.y

                        if (delta < 0) { // down
                            if (offset.value >= maxHeight) {
                                // 说明往下滑 并且toolbar展开了
                                return Offset.Zero
                            } else {
                                // 往下拉
                                val oldOffset = offset.value
                                // delta is negative here, so subtracting it grows offset; e.g.
                                // offset 400, maxHeight 432, delta -50 gives 450, clamped to 432,
                                // and -32 is reported as consumed.
                                offset.value -= delta
                                if (offset.value > maxHeight) {
                                    offset.value = maxHeight
                                }
                                // Reports only the amount the offset actually moved. Once the
                                // clamp is hit, the rest of delta passes on to the child.
                                return Offset(0f, oldOffset - offset.value)
                            }
                        } else if (delta > 0) {
                            // 说明 往上拉
                            if (offset.value <= 0) {
                                // 往上拉 且已经缩起来了
                            } else {
                                val oldOffset = offset.value
                                // Positive delta shrinks offset; e.g. offset 10, delta 25 gives
                                // -15, clamped to 0, and 10 is reported as consumed.
                                offset.value -= delta
                                if (offset.value < 0) {
                                    offset.value = 0f
                                }
                                return Offset(0f, oldOffset - offset.value)
                            }
                        }
                        // Reached for a zero delta, for an already collapsed header, and as the
                        // fallback of every branch that does not return early.
                        return Offset.Zero
                    }
                }
            }
            var currentIndex by remember { mutableIntStateOf(0) }

            // nestedScroll sits on the outer Box, so scroll events from the app bar's content pass
            // through onPreScroll before the content consumes them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
            ) {
                // Drawn first, so the background image sits behind the app bar and fills the Box.
                CImage(
                    res = R.mipmap.my_bg,
                    modifier = Modifier.matchParentSize()
                )

                // Receives the same offset state the connection mutates, plus 200.dp, which
                // matches the full height used to compute barHeight.
                ScrollableAppBar(
                    Modifier,
                    "toolbar offset is ${offset.value}",
                    {},
                    R.mipmap.home,
                    200.dp,
                    offset
                ) {
                    MyPageContent(activity, context, showDialog)
                }
            }
        }
    }
}


/**
 * 自定义的tab栏,目的: 1.样式(indicator样式) 2.结合PagerState联动,以实现水平 tab切换
 */
@Composable
fun MyPageTabIndicator(
    titleList: List<String>,
    pagerState: PagerState,
    onTabChangeCallback: (Int) -> Unit
) {
    // Re-read from pagerState.currentPage on every recomposition. The assignment in onClick only
    // changes this local until the pager recomposes the row.
    var mSelectedTabIndex = pagerState.currentPage
    val targetIndicatorOffset = remember { mutableStateListOf<Dp>() }
    val coroutineScope = rememberCoroutineScope()

    // 插入几个占位的0
    for (i in titleList.indices) {
        // Pads the list with 0.dp until it matches the title count. It only grows, so extra
        // entries stay if the title list gets shorter.
        if (i >= targetIndicatorOffset.size) {
            targetIndicatorOffset.add(0.dp)
        }
    }

    // The indicator is drawn by PagerTabIndicator from the tab positions and pagerState, so it
    // follows the pager rather than this row's own selection.
    ScrollableTabRow(
        modifier = Modifier.wrapContentSize(),
        selectedTabIndex = mSelectedTabIndex,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            PagerTabIndicator(tabPositions, pagerState)
        },
        divider = {},
    ) {
        // Each title becomes a Tab. Its text colour is myPageTab1 when selected and myPageLikeTab
        // otherwise.
        titleList.forEachIndexed { index, text ->
            Tab(
                mSelectedTabIndex == index,
                onClick = {
                    if (mSelectedTabIndex == index) {
                        // Tapping the tab that is already selected does nothing: no callback runs
                        // and the pager does not scroll.
                        return@Tab
                    }

                    mSelectedTabIndex = index
                    onTabChangeCallback(index)

                    coroutineScope.launch {
                        // animateScrollToPage suspends, so it runs in the composition-bound scope.
                        // The callback has already fired before the animation starts.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier.wrapContentSize(),
                text = {
                    Text(
                        text = text,
                        modifier = Modifier.padding(
                            vertical = 10.dp,
                            horizontal = 4.dp
                        ),
                        maxLines = 2, // 文本最大行数
                        overflow = TextOverflow.Ellipsis, // 文本过长时省略
                        style = TextStyle(
                            fontSize = 16.sp,
                            color = if (mSelectedTabIndex == index) LocalExtendedColors.current.myPageTab1 else LocalExtendedColors.current.myPageLikeTab
                        )
                    )
                }
            )
        }
    }
}

/**
 * The end padding comes before background, so the 1dp grey line stops 15dp short of the right
 * edge.
 */
@Composable
fun DrawHorizontalLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
            .background(Color.Gray)
    )
}


/**
 * A fixed 1dp × 18dp grey bar, used as a vertical separator.
 */
@Composable
fun DrawVerticalLine() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(18.dp)
            .background(Color.Gray)
    )
}


// 用于tab的delete
@Composable
fun DeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // Used both outside the rounded background and inside it around the text, giving 8dp of margin
    // and 8dp of inner spacing on each side.
    val horizontal = 8.dp
    Box(
        modifier = modifier
            .padding(
                horizontal = horizontal,
            )
            .wrapContentSize()
            .background(Color(0xFF494C51), RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.CenterEnd
    ) {
        // clickable follows the inner padding, so only the text bounds respond to taps, not the
        // padded part of the grey pill.
        Text(
            text = if (LocalShowDelete.current) "完成" else "删除",
            modifier = Modifier
                .padding(
                    horizontal = horizontal
                )
                .clickable(onClick = onClick),
            color = Color(0xFF8F95A0),
            fontSize = 14.sp
        )
    }
}

/**
 * Embeds a native layout whose ViewPager2 shows one fragment per tab. Swiping is turned off, so
 * pages change only through the adapter.
 */
@Composable
fun MyNativeLayout(
    tabs: List<String>,
    activity: FragmentActivity,
    myViewModel: MyViewModel
) {

    /*
     * 通过AndroidView 嵌入原生布局，结合ViewPager2展示fragment
     */

    // ViewPager2 样板代码
    val pagerAdapter = remember(activity, tabs) {
        // Remembered with activity and tabs as keys, so a new tabs list creates a fresh adapter
        // with empty fragment fields.
        object : FragmentStateAdapter(
            activity,
        ) {
            /**
             * Hold the last instances made by createFragment. They stay null until ViewPager2 asks
             * for that page.
             */
            var myDownloadFragment: MyPaiedWpFragment? = null
            var myLikeFragment: MyLikeFragment? = null

            override fun getItemCount(): Int {
                // The page count follows the size of tabs, but only positions 0 and non-0 are told
                // apart below.
                return tabs.size
            }

            // 这里有问题 无法再获取 添加 的fragment 实例
            override fun createFragment(position: Int): Fragment {
                // Position 0 yields MyPaiedWpFragment and every other position yields
                // MyLikeFragment. Each call also stores the new instance in its field.
                return if (position == 0) {
                    MyPaiedWpFragment().also { myDownloadFragment = it }
                } else {
                    MyLikeFragment().also { myLikeFragment = it }
                }
            }
        }
    }

    // 设置fragment的显示 与mypage联动
    debugLog("---localShowSelected is ${LocalShowDelete.current}")
    // The fragments are only assigned inside createFragment, which runs when ViewPager2
    // creates a page; until then they are null and nothing is updated.
    if (LocalShowDelete.current) {
        // Only true is ever passed here. Leaving delete mode makes no call in this composable.
        if (LocalMySelectedPage.current == 0) {
            pagerAdapter.myDownloadFragment?.setShowSelected(true)
        } else {
            pagerAdapter.myLikeFragment?.setShowSelected(true)
        }
    }

    // The layout is inflated once by factory, while update runs on recomposition and sets the
    // remembered adapter only when the pager does not already hold it.
    AndroidView(
        factory = MyNativeLayoutFactory,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(), update = { view: View ->
            val viewPage2 = view.findViewById<ViewPager2>(R.id.vp2_my)
            viewPage2.isUserInputEnabled = false // Disable swipe gesture
            if (viewPage2.adapter !== pagerAdapter) {
                // Reassigning the same adapter on every recomposition would reset the pager's
                // pages. The identity check sets it only once per adapter.
                viewPage2.adapter = pagerAdapter
            }
        }
    )
}
