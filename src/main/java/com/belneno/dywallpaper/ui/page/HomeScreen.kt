/*
 * Builds the home page: a Compose screen that asks HomeViewModel for parent categories, shows them
 * as a clickable row, and below it hosts an inflated View layout where a tab strip and a
 * non-swipeable ViewPager2 of WPFragment pages show one page per second-level category. A click on
 * a parent category stores its index in the view model; the LaunchedEffect keyed on that index
 * resets the second-level index and fetches that category's children, whose list then feeds the
 * fragment adapter and tab titles. The remaining composables lay out wallpaper grids from a
 * LazyPagingItems source, one of them under a recommend row with an empty view as fallback.
 */
package com.belneno.dywallpaper.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.common.CustomTabLayout
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.entity.Router
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.fragments.WPFragment
import com.belneno.dywallpaper.viewmodel.HomeViewModel
import com.belneno.dywallpaper.viewmodel.WPViewModel
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(navController: NavHostController, homeViewModel: HomeViewModel = viewModel(), fragmentActivity: FragmentActivity) {
    // Selects which body the Column renders; it starts at Router.WP.type, so the category row and
    // pager are shown first.
    val bottomNavTs = remember { mutableStateOf(Router.WP.type) }
    val scope = rememberCoroutineScope()
    val categorys = homeViewModel.categorys.collectAsState()
    val secondCategoryTitles = homeViewModel.secondCategoryTitles.collectAsState()
    val secondCategorys = homeViewModel.secondCategorys.collectAsState()
    val categoryName = homeViewModel.selectedCategoryTitle.collectAsState()
    // Number of second-level tabs, 0 while the titles flow is still null; it gates the native
    // pager below and is read lazily by the pageCount lambda.
    var tabSize = secondCategoryTitles.value?.size ?: 0
    val pagerState = rememberPagerState(pageCount = { tabSize })
    // Keyed on Unit, so the category list is requested once when HomeScreen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        homeViewModel.getCategory()
    }
    // Re-runs whenever a recomposition sees a different parentCategorySelectedIndex; the
    // second-level index is reset to 0 first so the old selection is not kept for the new parent's
    // children.
    LaunchedEffect(homeViewModel.parentCategorySelectedIndex) {
        homeViewModel.updateSecondCategoryIndex(0)
        homeViewModel.getSecondCategory(homeViewModel.parentCategorySelectedIndex)
    }



    Column(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.background),
        Arrangement.Top
    ) {
        when (bottomNavTs.value) {
            Router.WP.type -> {
                val horSpace = Modifier.padding(horizontal = 15.dp)
                Row(modifier = Modifier.padding(vertical = 10.dp), Arrangement.Start, Alignment.CenterVertically) {
                    categorys.value?.forEachIndexed { index, name ->
                        val title = name.name?:""
                            // The selected item is found by comparing names, so two categories
                            // with the same name would both be highlighted. Worked example: a
                            // selected item gets 15dp outer spacing, then the gradient pill, then
                            // 15dp inner padding, because horSpace is applied before modifier().
                            TopItem(modifier = if (categoryName.value == name.name) horSpace.then(modifier()) else horSpace, title = title, onClick = {homeViewModel.updateParentCategoryIndex(index)
                                scope.launch {
                                    // Runs in the remembered scope because scrollToPage suspends;
                                    // each parent change sends the pager back to its first page.
                                    pagerState.scrollToPage(0)
                                }

                            })
                    }
                }
                // The fragment pager is composed only when there is at least one tab and both the
                // second-level list and the recommend category are non-null.
                if (tabSize > 0) {
                    secondCategorys.value?.let { tabs ->
                        homeViewModel.recommendCategory.value?.let { recommendCategory ->
                            NativeLayoutView(tabs, recommendCategory, fragmentActivity)
                        }
                    }
                }
            }
            Router.MY.type -> {
                MyPage(navController, fragmentActivity)
            }
        }
    }

}

@Composable
fun NativeLayoutView(tabs: List<Category>, recommendCategory: Category, activity: FragmentActivity) {
    // Each page is a new WPFragment whose arguments carry that tab's Category under "category" and
    // the shared recommend Category under "category_rec"; both go into a Bundle, so Category must
    // be Serializable.
    val pagerAdapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle().apply {
                putSerializable("category", tabs[position])
                putSerializable("category_rec", recommendCategory)
            }
            return WPFragment().apply { arguments = bundle }
        }

        // The page count follows the tabs list, so tabs[position] in createFragment stays in
        // range.
        override fun getItemCount(): Int = tabs.size

    }
    // Recomputed only when the tabs list changes; a null name becomes an empty title so the tab
    // count still matches the page count.
    val categoryNames = remember(tabs) {
        tabs.map { it.name.orEmpty() }
    }
    debugLog("----categoryNames size is ${categoryNames.size}")

    // The factory inflates the layout once; the update block wires the adapter, titles and
    // listeners and runs again when the values it reads change.
    AndroidView(factory = { context ->
        return@AndroidView LayoutInflater.from(context).inflate(Layout.fragment_home_inner, null)
    }, modifier = Modifier.fillMaxWidth()
        .fillMaxHeight(), update = {view ->
        val tvRecommend = view.findViewById<TextView>(Id.tvRecommend)
        val tabLayout = view.findViewById<CustomTabLayout>(Id.tabLayout)
        val vp2 = view.findViewById<ViewPager2>(Id.vp_wp)
        vp2.isUserInputEnabled = false
        vp2.adapter = pagerAdapter
        tabLayout.setTitle(categoryNames)
        vp2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            // Keeps the tab strip in step with the pager, for example when the adapter shows a
            // page without any tab tap.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // With user swiping disabled, tab taps are the only user-driven way to change pages;
            // the !! throws if a null tab is delivered.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                vp2.currentItem = tab?.position!!
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        tvRecommend.text = "推荐"
    })
}

@Composable
fun TopItem(modifier: Modifier, title: String, onClick: () -> Unit) {
    // Titles are always drawn in red; the caller supplies any padding or highlight through
    // modifier.
    Text(text = title, modifier = modifier.clickable(enabled = true, onClick = onClick), style = TextStyle(Color.Red))
}

/**
 * Clip comes before background so the gradient gets the 12dp rounded corners, and padding comes
 * last so it sits inside the gradient.
 */
@Composable
private fun modifier(): Modifier = Modifier.clip(RoundedCornerShape(12.dp))
    .background(brush = Brush.horizontalGradient(listOf( Color(0xFF62FBD8), Color(0xFF359DFC) )))
    .padding(horizontal = 15.dp)

@Composable
fun pageContent(wpViewModel: WPViewModel, homeViewModel: HomeViewModel) {

    val swipeRefreshState = rememberUltraSwipeRefreshState()
    var currFlow = wpViewModel.wpList
    // Collecting the wpList flow lets the grid ask Paging for more data as its indexes are read.
    var lazyPagingItems = currFlow.collectAsLazyPagingItems()
    var mCount = remember { mutableIntStateOf(1)}
    val pageCount = homeViewModel.recommendWPDatas.value?.size?:0

    LazyColumn(Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp), verticalArrangement = Arrangement.spacedBy(11.dp)) {
        // The grid is the column's only item.
        item {
            // This grid sits inside a LazyColumn item, so its height is bounded to the column's viewport.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillParentMaxHeight().padding(start = 15.dp, top = 18.dp, end = 15.dp),
                verticalArrangement = Arrangement.spacedBy(11.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    11.dp
                )
            ) {
                // Reading lazyPagingItems[index] also tells Paging which position is visible,
                // which is what triggers loading the next page; an index whose item is not yet
                // loaded returns null and draws nothing.
                items(lazyPagingItems.itemCount) {index ->
                    val data = lazyPagingItems[index]
                    data?.let { println(" ${it.previewImage} total is ${lazyPagingItems.itemCount}") }
                    data?.let {
                        ImageItem(it)
                    }
                }

            }
        }
    }


}

@Composable
fun pagingContent(lazyPagingItems: LazyPagingItems<WallPaperBean>, homeViewModel: HomeViewModel = viewModel()) {
    // Both lists are observed as state, so the branch below switches between content and the empty
    // view as they load.
    val datas = homeViewModel.recommendWPDatas.collectAsState()
    val categoryDatas = homeViewModel.categoryWPDatas.collectAsState()
    Box {
        // Content is shown if either list has at least one entry. Worked example: recommend list
        // of 3 and category list null gives only the horizontal row; both null or empty gives
        // emptyView.
        if ((categoryDatas.value?.size ?: 0) > 0 || (datas.value?.size ?: 0 ) > 0) {
            Column (horizontalAlignment = Alignment.CenterHorizontally) {
                // The recommend row is shown only when recommendWPDatas is non-null.
                datas.value?.let { HorizontalRow(wpList = it) }
                // The grid needs categoryWPDatas to be non-null, yet its cells come from
                // lazyPagingItems, not from that list.
                categoryDatas.value?.let {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp, top = 18.dp, end = 15.dp),
                        verticalArrangement = Arrangement.spacedBy(11.dp),
                        horizontalArrangement = Arrangement.spacedBy(11.dp)
                    ) {
                        // Keys and content types come from the paging helpers so items keep their
                        // identity and are reused by type when pages are added.
                        items(
                            count = lazyPagingItems.itemCount,
                            key = lazyPagingItems.itemKey(),
                            contentType = lazyPagingItems.itemContentType()
                        ) { index ->
                            val item = lazyPagingItems[index]
                            // Null entries are items not yet loaded and leave their cell blank.
                            item?.let {
                                ImageItem(wpBean = it)
                            }
                        }
                    }
                }

            }

        } else {
            // Reached when both lists are null or empty.
            emptyView()
        }
    }
}
