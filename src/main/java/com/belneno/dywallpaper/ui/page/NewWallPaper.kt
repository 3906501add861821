/*
 * Builds the wallpaper home page in Jetpack Compose. NewWallPaperPage collects the recommended and
 * category lists from HomeViewModel. When both lists are empty or null it shows an empty view.
 * Otherwise it stacks a horizontal strip of square recommended thumbnails above a two-column grid
 * of wallpaper cards. Each card layers a cropped remote image, loaded by Coil after its path
 * passes through toCompleteUrl, under icons, a like counter and optional badges. Everything sits
 * in a swipe-refresh container whose refresh and load-more flags are cleared by effects.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.belneno.baseui.component.ClickableIcon
import com.belneno.baseui.component.CommonIcon
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.viewmodel.HomeViewModel

/**
 * Renders every bean in a fixed two-column grid with 11 dp gaps; items are addressed only by
 * position, so slot i shows wpList[i].
 */
@Composable
fun GridList(wpList : List<WallPaperBean>) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 15.dp, top = 18.dp, end = 15.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(11.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    )
    {
        items(wpList.size) { index ->
            wpList.get(index).apply {
                // Logs each item's preview path and the list size every time that item composes.
                println(" $previewImage total is ${wpList.size}")
                ImageItem(wpBean = this)
            }
        }
    }
}

/**
 * Shows recommended entities as a horizontal strip 108 dp tall; an empty list collapses the strip
 * to 0 dp, so the grid below moves up. A single item is aligned to the start, while two or more
 * are spaced 11 dp apart.
 */
@Composable
fun HorizontalRow(wpList : List<WallpaperEntity>) {
    LazyRow(
        modifier = Modifier
            .padding(start = 15.dp)
            .height(if (wpList.isEmpty()) 0.dp else 108.dp)
            .fillMaxWidth(),
        reverseLayout = false,
        horizontalArrangement = if (wpList.size == 1) Arrangement.Start else Arrangement.spacedBy(11.dp)
    ) {
        items(wpList.size) { index ->
            wpList.get(index).apply {
                println(" $previewImage total is ${wpList.size}")
                // Only the preview path is passed on; with the row fixed at 108 dp, the square
                // card comes out about 108 by 108 dp.
                TargetImageItem(Modifier.padding(start = 0.dp),previewImage)
            }
        }
    }
}

/**
 * Draws one 240 dp tall card whose Box paints children in order, so the overlays cover the image:
 * download at top-left, delete at top-right, likes at bottom-left and badges at bottom-right.
 */
@Composable
fun ImageItem(wpBean: WallPaperBean) {
    Card(
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        Box(modifier = Modifier
            .weight(1f)
            .height(240.dp)) {
            AsyncImage(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .fillMaxSize(),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(wpBean.previewImage.toCompleteUrl())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Both icon click handlers only print a log line.
            ClickableIcon(
                Mipmap.download,
                Modifier.align(Alignment.TopStart).padding(5.dp)) {
                println("-------download click----")
            }
            ClickableIcon(
                Mipmap.delete,
                modifier  = Modifier.align(Alignment.TopEnd).padding(5.dp)) {
                println("-------delete click----")
            }

            LikeWidget(wpBean,Modifier.padding(5.dp).align(Alignment.BottomStart))
            // The 4d icon and the free label share the bottom-right corner; when both flags are
            // true, the label is composed later and paints over the icon.
            if (wpBean.isSpeciality) {
                CommonImage(
                    Mipmap.icon_4d,
                    modifier = Modifier.padding(end = 0.dp, bottom = 0.dp).align(Alignment.BottomEnd),
                )
            }
            if (wpBean.isFree) {
                ImageLabel("免费",modifier = Modifier.padding(end = 0.dp, bottom = 0.dp).align(Alignment.BottomEnd))
            }
        }
    }
}

/**
 * Draws a semi-transparent black tag with rounded top-start and bottom-end corners; the caller's
 * modifier is applied before the background, so its position and padding come first.
 */
@Composable
fun ImageLabel(text: String,modifier: Modifier) {
    Box(modifier = modifier.background(color = Color(0x66000000), shape = RoundedCornerShape(topStart = 10.dp, bottomEnd = 10.dp)) ){
        Text(
            text = text,
            fontSize = 13.sp,
            modifier = Modifier.padding(horizontal = 6.dp),
            color = Color.White,
        )
    }
}

/**
 * Shows the liked or not-liked icon followed by the count with 人 appended, so 12 shows as 12人; a
 * count of zero prints a single space instead of 0.
 */
@Composable
fun LikeWidget(wallpaperEntity: WallpaperEntity,modifier: Modifier) {
    VCenterRow(modifier) {
        CommonIcon(if(wallpaperEntity.isLike) Mipmap.like else Mipmap.like_no)
        Text(
            text = if (wallpaperEntity.likeCount == 0) " " else "${wallpaperEntity.likeCount}人",
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 2.dp),
            color = Color.White,
        )
    }
}

/**
 * Recomposes whenever either StateFlow-backed list changes through collectAsState.
 */
@Composable
fun NewWallPaperPage(wallPaperVm: HomeViewModel) {
    println("----wallPaperVm hashcode is ${wallPaperVm.hashCode()}")

    val refreshState = rememberUltraSwipeRefreshState()
    val recommendWPDatas = wallPaperVm.recommendWPDatas.collectAsState()
    val categoryWPDatas = wallPaperVm.categoryWPDatas.collectAsState()

    // Finish the refresh and load-more indicators as soon as they start
    LaunchedEffect(refreshState.isRefreshing){
        if (refreshState.isRefreshing) {
            refreshState.isRefreshing = false
        }
    }
    LaunchedEffect(refreshState.isLoading){
        if (refreshState.isLoading) {
            refreshState.isLoading = false
        }
    }

    val modifier = Modifier
        .background(color = MaterialTheme.colorScheme.background)
        .padding(top = 13.dp)
    // onRefresh and onLoadMore only raise the state flags, and the effects above clear them again,
    // so no data is reloaded from here.
    UltraSwipeRefresh(
        refreshState,
        onRefresh = { refreshState.isRefreshing = true },
        onLoadMore = { refreshState.isLoading = true },
        modifier = modifier,
        headerScrollMode = NestedScrollMode.Translate,
        footerScrollMode = NestedScrollMode.Translate,
        headerIndicator = {
            ClassicRefreshHeader(it)
        },
        footerIndicator = {
            ClassicRefreshFooter(it)
        }
    ) {
        Box () {
            // Null lists count as size 0, so a null list and an empty list both lead to the same
            // check.
            val categorySize = wallPaperVm.categoryWPDatas.value?.size ?: 0
            val recommendSize = wallPaperVm.recommendWPDatas.value?.size ?: 0

            debugLog("----categoryData size is $categorySize  recommendSize is $recommendSize")
            // For example, 0 categories and 3 recommendations still show the column: the strip
            // appears and the grid has no items.
            if (categorySize <= 0 && recommendSize <= 0) {
                emptyView()
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each section is skipped when its list is null; an empty non-null recommend
                    // list still composes, as a 0 dp strip.
                    recommendWPDatas.value?.let { it ->
                        HorizontalRow(it)
                    }
                    categoryWPDatas.value?.let {
                        GridList(it)
                    }
                }
            }
        }
    }
}


/**
 * Draws a square card whose image fills the card's width and is cropped to fit.
 */
@Composable
fun TargetImageItem(modifier: Modifier,url : String) {
    Card(modifier = Modifier.aspectRatio(1f),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        AsyncImage(
            modifier = Modifier.fillMaxWidth(),
            model = ImageRequest.Builder(LocalContext.current)
                .data(url.toCompleteUrl())
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
