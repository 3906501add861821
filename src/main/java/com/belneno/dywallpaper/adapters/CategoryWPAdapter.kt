/*
 * Binds wallpaper entries to category list rows, each showing a preview, a free tag, a speciality
 * label, download or delete buttons and a progress overlay. Download and row taps go to callbacks
 * the owner assigns, while deletion is handled in the row, which then refreshes itself.
 * releaseResource swaps assigned callbacks for no-op lambdas.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnetra.wallpaperservice.WallpaperLoader
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.databinding.WpCategoryItemBinding
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.loadImage
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible

class CategoryWPAdapter : BaseRecyclerAdapter<WallPaperBean>() {
    lateinit var onLikeClike: (String, Int, Boolean) -> Unit
    /**
     * Lateinit, so a click before the owner assigns this throws.
     */
    lateinit var onDownloadClick: (WallPaperBean, Int) -> Unit
    lateinit var onWPClick: (WallPaperBean, Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            WpCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ItemHolder(private val binding: WpCategoryItemBinding) :
        BaseHolder<WpCategoryItemBinding>(binding) {

        override fun bindUI(position: Int) {
            val data = getData(position)
            binding.apply {
                image.loadImage(data.previewImage)
                // The position captured at bind time is what the callback receives.
                imageDownload.onClick {
                    onDownloadClick.invoke(data, position)
                }
                if (data.isFree){
                    tvWPType.text = "免费"
                    tvWPType.visibility = View.VISIBLE
                }else{
                    tvWPType.visibility = View.GONE
                }
                if (data.isSpeciality){
                    label4dIv.visibility = View.VISIBLE
                }else{
                    label4dIv.visibility = View.GONE
                }
                // Exactly one of download or delete shows; INVISIBLE keeps the hidden button's
                // layout space.
                imageDownload.visibility = if (data.localExist) View.INVISIBLE else View.VISIBLE
                imageDelete.visibility = if (data.localExist.not()) View.INVISIBLE else View.VISIBLE
                imageDelete.onClick {
                    // Checked again at click time, since the item's state may change after
                    // binding.
                    if (data.localExist) {
                        WallpaperLoader.deleteLocalWallPaper(mutableListOf(data)) {
                            // Resetting progress to -1 makes the rebind below take the
                            // hidden-overlay branch.
                            data.localExist = false
                            data.downloadProgress = -1f
                            notifyItemChanged(position)
                        }

                    }
                }
                imageWP.onClick {
                    onWPClick.invoke(data, position)
                }
                // At 0.5 the overlay shows half filled; at 1.0 the progress is set and then
                // hidden; at 0 or -1 it stays hidden.
                if (data.downloadProgress > 0f) {
                    progressLayout.visible()
                    circleProgressBar.setProgress(data.downloadProgress)
                    if (data.downloadProgress >= 1f) {
                        progressLayout.invisible()
                    }
                } else {
                    progressLayout.invisible()
                }
            }
        }
    }

    fun releaseResource() {
        debugLog("----categoryAdapter releaseResource---")
        // Only callbacks already assigned are replaced, which drops their references to the owner,
        // and unset ones stay unset.
        if (::onLikeClike.isInitialized) {
            onLikeClike = { _, _, _ -> }
        }
        if (::onDownloadClick.isInitialized) {
            onDownloadClick = { _, _ -> }
        }
        if (::onWPClick.isInitialized) {
            onWPClick = { _, _ -> }
        }
    }
}
