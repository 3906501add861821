/*
 * Renders the wallpaper list screen as either a grid of wallpapers or an empty view, with a bottom
 * action bar layered over it. The selection list created here is passed to both the grid and the
 * row actions, so both work on the same state. The bar is composed whether or not LocalShowDelete
 * is true. When it is false, the bar is transparent with alpha zero instead of being removed.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.baseui.component.VCenterRow

@Composable
internal fun MyWallPaperListBody(
    wpList: State<SnapshotStateList<WallpaperEntity>>,
    allSelected: MutableState<Boolean>
) {
    // Remembered snapshot list, so it survives recomposition and writes to it recompose its
    // readers; it resets if this composable leaves composition.
    val selected = remember { mutableStateListOf<String>() }
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // wpList.value is read on each recomposition, so emptying or replacing the list
            // switches between grid and empty view.
            if (wpList.value.size > 0) {
                MyGridList(wpList = wpList.value, selectedImageList = selected)
            } else {

                emptyView()
            }
        }
        //底部多选删除菜单
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 30.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(25.dp))
                .background(if (LocalShowDelete.current) Color(0xFF151723) else Color.Transparent)
                .alpha(if (LocalShowDelete.current) 1f else 0f)
        ) {
            VCenterRow(
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 15.dp)
                    .align(Alignment.Center),
                content = {
                    CompositionLocalProvider(LocalSelectedWpList provides selected) {
                        // Receives the VCenterRow receiver scope and the shared state. Inside this
                        // provider, descendants can also reach the selection through
                        // LocalSelectedWpList.
                        MyWallPaperListRowActions(this, allSelected, selected, wpList).Content()
                    }
                }
            )

        }
    }
}
