/*
 * Builds the wallet screen with Jetpack Compose: a title bar whose back action pops the navigation
 * stack, then a banner image with text laid over it, a two-tab row and a horizontal pager. The tab
 * row and the pager read the same PagerState. A tab click scrolls the pager, and the tab highlight
 * and indicator follow the pager's current page. The pager's page content comes from a shared
 * composable value, not from a lambda written in this file.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.belneno.baseui.component.CImage
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.common.CommonTitleBar

import kotlinx.coroutines.launch

@Composable
fun ExpendDetail(){

}

@Composable
fun MyWalletPage(navController: NavHostController) {
    // The list size sets both the number of tabs and the pager's page count, so list index i is
    // both tab i and page i.
    val tilteList= listOf<String>("获得明细", "支出明细")
    Column (
        Modifier
    ) {
        // The back callback pops the NavHostController back stack, returning to the destination
        // that opened this page.
        CommonTitleBar("我的钱包", {}, onBack = {navController.popBackStack()})
        Box (
            Modifier
                .padding(top = 30.dp)
                .fillMaxSize()
                .height(136.dp)
        ){
            // The image is declared first, so the Column declared after it is drawn on top of it
            // inside the Box.
            CImage(
                res = Mipmap.money_bg,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp)
            )
            // matchParentSize sizes this Column to the Box after the Box's other children are
            // measured, so it overlays the image without changing the Box's size.
            Column (
                Modifier.matchParentSize()
            ){
                Text(text = "金币金额", modifier = Modifier.padding(start = 20.dp, top = 30.dp), color = Color.White, fontSize = 15.sp)
                Text(text = "1455.00", modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 44.dp), color = Color.White, fontSize = 36.sp, fontWeight = FontWeight.Bold)

                // The trailing lambda supplies the page count; remember keeps the same state
                // object across recompositions.
                val pageState = rememberPagerState() { tilteList.size }
                // The selected tab is read from the pager's current page on each composition.
                var mSelectedTabIndex = pageState.currentPage
                ScrollableTabRow(
                    selectedTabIndex = 0,
                    indicator = {
                        PagerTabIndicator(it, pageState)
                    },
                    divider = {

                    }
                ) {
                    // A composition-scoped coroutine scope is needed because scrollToPage is a
                    // suspend function and cannot be called directly from onClick.
                    val coroutineScope = rememberCoroutineScope()
                    tilteList.forEachIndexed { index, it ->
                        Tab(
                            selected = mSelectedTabIndex == index,
                            onClick = {
                                mSelectedTabIndex = index
                                coroutineScope.launch {
                                    // scrollToPage jumps without animation. For example, clicking
                                    // the second tab moves currentPage from 0 to 1, which
                                    // recomposes the row with tab 1 highlighted.
                                    pageState.scrollToPage(index)
                                }
                            },
                            modifier = Modifier
                                .wrapContentSize(),
                            text = {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(top = 0.dp, bottom = 0.dp)
                                        .wrapContentHeight(),
                                    color = if (mSelectedTabIndex == index) Color.Red else MaterialTheme.colorScheme.onBackground,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Left,
                                    style = if (mSelectedTabIndex == index) TextStyle(fontWeight = FontWeight.Bold) else TextStyle(
                                        fontWeight = FontWeight.Medium
                                    )
                                )
                            }
                        )
                    }
                }
                // This pager shares pageState with the tab row, so a swipe here also changes
                // currentPage and therefore which tab is highlighted.
                HorizontalPager(
                    state = pageState,
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .height(2000.dp),
                    pageContent = ComposableSingletonsMyWallet.walletPage
                )
            }
        }


    }
}

@Composable
fun walletDetail() {
}
