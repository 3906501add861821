/*
 * Renders the wallpaper list's action row: a select-all toggle and a delete button that opens a
 * confirmation dialog. Select-all writes preview image strings into a shared snapshot list. Both
 * dialog buttons only log and close it.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap

internal class MyWallPaperListRowActions(
    private val scope: RowScope,
    private val allSelected: MutableState<Boolean>,
    private val selectedWPList: SnapshotStateList<String>,
    private val wpList: State<SnapshotStateList<WallpaperEntity>>
) {

    @Composable
    public fun Content() {


        ActionItem(
            scope.run {
                // weight is defined on RowScope, so scope.run is needed to build the modifier;
                // each action takes an equal share of the row.
                Modifier.weight(1f)
            }.fillMaxWidth(),
            if (allSelected.value) Mipmap.selected else Mipmap.selected_no,
            "全选"
        ) {
            allSelected.value = !allSelected.value
            // With an empty wallpaper list the loop does nothing, so only the flag flips.
            wpList.value.forEach {
                if (allSelected.value) {
                    selectedWPList.add(it.previewImage)
                } else {
                    selectedWPList.clear()
                }
            }
        }

        // remember keeps the dialog flag across recompositions; setting it true shows the dialog
        // below.
        val showCancelDialog = remember { mutableStateOf(false) }
        DrawVerticalLine()

        // 读取 LocalSelectedWpList 的当前值
        var selectedWPList = LocalSelectedWpList.current

        ActionItem(
            scope.run {
                Modifier.weight(1f)
            }.fillMaxWidth(),
            Mipmap.delete,
            "删除"
        ) {
            // This logs the composition local read above, which shadows the constructor's list,
            // not the list filled by select-all.
            debugLog("selected wpList is $selectedWPList")
            showCancelDialog.value = true
        }

        if (showCancelDialog.value) {
            commonDialog(
                "确认删除选择的壁纸吗？",
                {
                    debugLog("confirm")
                    showCancelDialog.value = false
                },
                {
                    debugLog("onCancel")
                    showCancelDialog.value = false
                },
                {


                }
            )
        }
    }
}
