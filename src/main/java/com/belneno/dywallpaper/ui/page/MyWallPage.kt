/*
 * Builds the "my wallpapers" screen: a pull-to-refresh, load-more grid of a view model's
 * wallpapers with a multi-select mode, plus a small icon-and-text action widget and a dialog
 * wrapper. MyWallPaperList loads data when type changes and forwards refresh and load-more
 * gestures to the view model, then shows MyGridList or an empty view. Selection is shared downward
 * through composition locals. The list provides the select-all flag, the grid provides the
 * selected path list, and each MyImageItem reads the select-all and delete-mode flags to draw its
 * overlay. Taps on an item go back up through a callback that adds or removes its preview image
 * path.
 */
package com.belneno.dywallpaper.ui.page

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.viewmodel.WallpaperModel






/**
 * 我的-壁纸列表项
 * 功能要求如下：
 * 1、没有数据的时候显示默认样式，有数据显示item
 * **/
@Composable
fun MyWallPaperList(type: Int=0, showDelete: Boolean, wallPaperVm: WallpaperModel= remember { WallpaperModel() }) {
    // Printing the hash code shows whether recompositions keep the same view model instance or get
    // a new one.
    println("----wallPaperVm hashcode is ${wallPaperVm.hashCode()}")
    val state = rememberUltraSwipeRefreshState()
    // The derived state re-reads items whenever snapshot state read inside it changes, so the list
    // below recomposes after the view model updates it.
    val wpList by remember { derivedStateOf { wallPaperVm.items } }
    val showDialog by remember { mutableStateOf(false) }
    // Runs on first composition and again whenever type changes, cancelling any fetch still
    // running for the previous key.
    LaunchedEffect(type) {
        debugLog("----wpList empty to get data ")
        wallPaperVm.getWPList()
    }
    // The swipe callback only flips isRefreshing to true. This effect restarts on that change,
    // asks the view model to refresh, and then sets the flag back to false to close the header.
    // The restart caused by false does nothing because of the guard.
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            wallPaperVm.wpListRefresh()
            state.isRefreshing = false
        }
    }
    // This follows the same handshake as refresh, but for the footer: the flag is set by the
    // gesture and cleared here once wpListLoadMore returns.
    LaunchedEffect(state.isLoading) {
        if (state.isLoading) {
            wallPaperVm.wpListLoadMore()
            state.isLoading = false
        }
    }
    // Both callbacks report zero consumption in the pre-scroll and post-scroll phases, so this
    // connection never takes scroll distance for itself.
    val disabledScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource) = Offset.Zero
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) = Offset.Zero
    }
    UltraSwipeRefresh(
        state,
        { state.isRefreshing = true },
        { state.isLoading = true },
        Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0C19))
            .padding(top = 13.dp)
            .nestedScroll(disabledScrollConnection),
        NestedScrollMode.Translate,
        NestedScrollMode.Translate,
        false,
        true,
        headerIndicator = { ClassicRefreshHeader(it) },
        footerIndicator = { ClassicRefreshFooter(it) }
    ) {
        // The flag is remembered inside the refresh content, so it survives recompositions caused
        // by list updates but starts false whenever this content leaves and re-enters composition.
        var selectAll by remember {
            mutableStateOf(false)
        }
        val selectedImageList = remember { mutableStateListOf<String>() }
        // Items show the selected icon if either selectAll or their own flag is set. Select all
        // puts every item's path in the selected path list, and deselect empties it.
        CompositionLocalProvider(LocalAllSelected  provides selectAll ) {
            //此处为真真正正要显示的内容
            Column {
                // The select-all and deselect row appears only when the provided delete-mode value
                // is true.
                if(LocalShowDelete.current){
                    Row {
                        // Clearing before addAll keeps paths that were tapped earlier from
                        // appearing twice. For example, with three items and one already tapped,
                        // the list ends with exactly three paths.
                        ActionItem(modifier = Modifier.padding(start = 27.6666.dp),
                            onItemClick = {
                                selectAll = true
                                selectedImageList.clear()
                                selectedImageList.addAll(wpList.map { it.previewImage })
                            }, id = R.mipmap.selected, content = "全选")
                        // Deselecting resets the shared flag and the path list together, so the
                        // icons driven by selectAll and the list stay in step.
                        ActionItem(onItemClick = { selectAll=false; selectedImageList.clear() }, modifier = Modifier.padding(start = 27.6666.dp),
                            id = R.mipmap.selected_no, content = "取消选择")
                    }
                }
                // With no items, a transparent Scaffold with zero insets hosts the empty view, so
                // no system-bar padding or background is added.
                if (wpList.isNotEmpty()) {
                    MyGridList(wpList, selectedImageList)
                } else (
                        Scaffold(
                            containerColor = Color.Transparent,
                            contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp), content = {
                                emptyView()
                            }
                        )
                )
            }
        }
    }
}

@Composable
fun MyImageItem(wpBean: WallpaperEntity, onItemDeleteSelected:(Boolean,String)->Unit) {
    // Item height is not fixed here, so it comes from the card's content inside the grid cell.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context).data(wpBean.previewImage)
                    .crossfade(true)
                    .build(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Each item's own selection flag is remembered per grid slot and toggled by taps,
            // separate from the select-all flag.
            val selected = remember{ mutableStateOf(false)}
            val showDelete = LocalShowDelete.current
            // The overlay uses black at about 60 percent alpha (0x99 of 0xFF) in delete mode.
            // Alpha 0 only hides its drawing, so the clickable still receives taps outside delete
            // mode.
            Box(
                modifier = Modifier
                    .fillMaxSize().matchParentSize()
                    .background(if (showDelete) Color(0x99000000) else Color.Transparent)
                    .alpha(if (showDelete) 1f else 0f)
                    .clickable {
                        // The flag is flipped before the callback so the caller receives the new
                        // state. The first tap reports true and adds the path, and the next
                        // reports false and removes it.
                        selected.value=!selected.value
                        onItemDeleteSelected(selected.value,wpBean.previewImage)
                    }
            ) {
                val selectAll= LocalAllSelected.current
                CImage(
                    res = if (selectAll || selected.value)
                        Mipmap.selected else Mipmap.selected_no,
                    modifier = Modifier
                        .padding(top = 6.dp, end = 6.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * 我的壁纸列表，表格化显示
 * */
@Composable
fun MyGridList(wpList: List<WallpaperEntity>, selectedImageList: SnapshotStateList<String>) {
    val disabledScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource) = Offset.Zero
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) = Offset.Zero
    }
    // The selection list is the caller's, so it outlives the grid, for example when the list
    // becomes empty.
    CompositionLocalProvider(LocalSelectedWpList provides selectedImageList){
        // Three fixed columns share the width left after padding and gaps. On a 360dp-wide screen
        // that is 360 − 30 − 22 = 308dp, so each cell is about 102.7dp wide.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = 18.dp, end = 15.dp)
                .nestedScroll(disabledScrollConnection),
            verticalArrangement = Arrangement.spacedBy(11.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp),

            ) {
            // Items are addressed by index, so wpList must not change size between the count and
            // the lookup within one composition.
            items(wpList.size){
                val item=wpList[it]
                MyImageItem(item) { selected, imgPath ->
                    if(selected){
                        selectedImageList.add(imgPath)
                    }
                    else{
                        // remove drops only the first matching path, so if a path appears twice,
                        // one copy stays in the list.
                        selectedImageList.remove(imgPath)
                    }
                }
            }
        }
    }

}




/**
 * 操作小部件：图标加文字，可点击
 * */
@Composable
fun ActionItem(modifier: Modifier = Modifier, @DrawableRes id: Int, content: String, onItemClick: () -> Unit) {
    // The whole row, icon and text included, is one tap target.
    VCenterRow(modifier = modifier.clickable {
        onItemClick()
    }, Arrangement.Center) {
        CImage(res = id, modifier = Modifier.padding(end = 7.dp))
        Text(text = content, color = Color(0xFF333333), fontSize = 13.sp)
    }
}


@Composable
fun commonDialog(title: String,onConfirm:()->Unit,onCancel:()->Unit,onDismiss:()->Unit){
    // The dismiss request, from a back press or a tap outside the dialog by default, is forwarded
    // to onDismiss.
    Dialog({ onDismiss() }){
        Surface(shape = RoundedCornerShape(size = 10.dp),color=Color(0xFF23242C)){
            // CommonDialogContent returns a composable that is invoked at once. The callbacks are
            // passed in the order dismiss, cancel, confirm.
            CommonDialogContent(title, onDismiss,onCancel,onConfirm )()
        }
    }
}
