/*
 * Binds a list of WallpaperEntity items into recommendation cells, loading each preview image and
 * passing taps to a callback the caller assigns. onWPClick must be set before any cell is tapped,
 * and releaseResource swaps it for a no-op and clears the list.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.databinding.WpRecommendBinding
import com.belneno.dywallpaper.loadImage
import com.belneno.dywallpaper.utils.ext.onClick

class RecommendWPAdapter : BaseRecyclerAdapter<WallpaperEntity>() {

    /**
     * lateinit, so tapping a cell before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onWPClick: (WallpaperEntity, Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WpRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    inner class ItemHolder(private val binding: WpRecommendBinding) :
        BaseHolder<WpRecommendBinding>(binding) {
        override fun bindUI(position: Int) {
            val item = getData(position)

            with(binding) {
                image.loadImage(item.previewImage)
                image.onClick {
                    // The item and position are captured when the holder is bound, so a tap
                    // reports the values from its last bind.
                    onWPClick(item, position)
                }
            }
        }
    }

    fun releaseResource() {
        debugLog("----RecommendWPAdapter releaseResource---")
        // The isInitialized check avoids the lateinit exception when no callback was ever set. The
        // no-op replaces the old lambda so the adapter no longer holds what it captured.
        if (::onWPClick.isInitialized) {
            onWPClick = { _, _ -> }
        }
        clearAllDatas()
    }
}
