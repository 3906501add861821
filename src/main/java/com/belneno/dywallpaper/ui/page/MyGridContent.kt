/*
 * Builds lazy grid content as a function object. Each wallpaper becomes an image item whose
 * selection callback adds or removes its id in a shared snapshot list, so whatever reads that list
 * sees the change.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telnetra.wallpaperservice.entity.WallpaperEntity

private class MyGridContent(
    private val wpList: List<WallpaperEntity>,
    private val selectedImageList: SnapshotStateList<String>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // No key is given, so grid items are identified only by their index in wpList.
        lazyVerticalGrid.items(wpList.size) { index ->
            val e = wpList[index]
            // Prints to stdout every time an item is composed.
            println(" ${e.previewImage} total is ${wpList.size}")
            MyImageItem(
                e,
                onItemDeleteSelected = { selected: Boolean, id: String ->
                    if (selected) selectedImageList.add(id) else selectedImageList.remove(id)
                }
            )
        }
    }
}
