/*
 * Click handler that flips a wallpaper's delete-selection flag and reports it with the wallpaper
 * id.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState
import com.telnetra.wallpaperservice.entity.WallpaperEntity

class MyImageItemToggle(
    private val deleteSelected: MutableState<Boolean>,
    private val onItemDeleteSelected: (selected: Boolean, id: String) -> Unit,
    private val wpBean: WallpaperEntity
) : () -> Unit {
    override fun invoke() {
        deleteSelected.value = !deleteSelected.value
        // This runs after the flip, so a false flag turns true and the callback gets true.
        onItemDeleteSelected(deleteSelected.value, wpBean.id)
    }
}
