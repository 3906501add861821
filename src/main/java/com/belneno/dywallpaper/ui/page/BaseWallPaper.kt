/*
 * Renders a horizontally scrollable tab strip that stays in step with a pager. The selected tab
 * index is read from the pager's current page, so the highlighted tab follows swipes. The
 * indicator is drawn from the tab positions and the same pager state, and the divider is left
 * empty. Clicking a tab first reports its index through the callback, then scrolls the pager to
 * that page in a coroutine. The selected title is drawn bold at 15sp in the selected colour; the
 * others are medium weight at 14sp.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.theme.ExtendedColorScheme
import com.belneno.baseui.theme.LocalExtendedColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ScrollableTabRowWithCustomIndicator(
    titleList: List<String>,
    pagerState: PagerState,
    onTabChangeCallback: (index: Int) -> Unit
) {
    // This is read on every recomposition, so when the pager settles on page 2 the third tab is
    // marked as selected.
    var mSelectedTabIndex = pagerState.currentPage
    // The scope is bound to this composable, so a page scroll still pending is cancelled once it
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val scheme = LocalExtendedColors.current
    ScrollableTabRow(
        selectedTabIndex = mSelectedTabIndex, modifier = Modifier.wrapContentSize(),
        containerColor = scheme.tabBarbg,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            PagerTabIndicator(
                tabPositions = tabPositions,
                pagerState = pagerState
            )
        },
        divider = {},
        tabs = {
            makeTabs(
                titleList = titleList,
                selectedTabIndex = mSelectedTabIndex,
                onTabChangeCallback = onTabChangeCallback,
                scope = coroutineScope,
                state = pagerState,
                scheme = scheme
            )
        }
    )
}


/**
 * Emits one Tab per title in list order, so each title's position in the list is also its pager
 * page index; an empty list yields no tabs.
 */
@Composable
private fun makeTabs(
    titleList: List<String>,
    selectedTabIndex: Int,
    onTabChangeCallback: (index: Int) -> Unit,
    scope: CoroutineScope,
    state: PagerState,
    scheme: ExtendedColorScheme
) {
    var mSelectedTabIndex = selectedTabIndex
    titleList.forEachIndexed { index: Int, title: String ->
        Tab(
            modifier = Modifier.wrapContentSize(),
            selected = mSelectedTabIndex == index,
            onClick = {
                mSelectedTabIndex = index
                // 改变当前item
                onTabChangeCallback(index)
                // 跳动到指定页面
                scope.launch {
                    // scrollToPage suspends and jumps without animation, which is why it runs
                    // inside the launched coroutine rather than directly in the click handler.
                    state.scrollToPage(index)
                }
            },
            text = {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 0.dp, bottom = 0.dp).wrapContentHeight(),
                    color = if (mSelectedTabIndex == index) scheme.homeTabSelected else scheme.homeTabUnSelected,
                    fontSize = if (mSelectedTabIndex == index) 15.sp else 14.sp,
                    textAlign = TextAlign.Left,
                    style = if (mSelectedTabIndex == index) TextStyle(fontWeight = FontWeight.Bold) else TextStyle(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        )
    }
}
