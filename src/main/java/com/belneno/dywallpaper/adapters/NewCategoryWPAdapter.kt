/*
 * Feeds a RecyclerView whose position 0 is a horizontal recommendation strip and whose later
 * positions each show one wallpaper from the base adapter's data, shifted down by one.
 * fillRecomendList stores the strip's list and redraws only row 0. RecItemHolder collapses itself
 * when that list is null or empty; otherwise it hands the list to the shared recommendWPAdapter.
 * ItemHolder binds the preview, like, download, delete, free tag, speciality label and progress
 * views, and sends clicks to the three lambda properties, which must be assigned before the first
 * click arrives. releaseResource swaps those callbacks for no-ops and clears both adapters' data.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.dp
import com.belneno.dywallpaper.loadImage
import com.belneno.dywallpaper.databinding.ItemRecomBinding
import com.belneno.dywallpaper.databinding.WpCategoryItemNewBinding
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.gone
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible

class NewCategoryWPAdapter : BaseRecyclerAdapter<WallPaperBean>() {

    /**
     * Content of the header row; null or empty makes the header bind as gone rather than removing
     * the row.
     */
    var recomendList: List<WallpaperEntity>? = null
    /**
     * One instance serves every RecItemHolder, so its click handler and data persist across header
     * rebinds.
     */
    var recommendWPAdapter = RecommendWPAdapter()

    /**
     * Position 0 always maps to TYPE_REC (0) and every other position to TYPE_COM (1).
     */
    var TYPE_REC = 0
        private set
    val TYPE_COM = 1

    /**
     * Only row 0 is notified, so the wallpaper rows are not rebound when recommendations change.
     */
    fun fillRecomendList(list: List<WallPaperBean>) {
        this.recomendList = list
        debugLog("----fillRecommendList size ${list.size}")
        notifyItemChanged(0)
    }

    /**
     * The extra row is the header, so 5 wallpapers give 6 rows and an empty data list still gives
     * 1.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    /**
     * The type depends only on position, not on whether recomendList has items, so the header row
     * always exists.
     */
    override fun getItemViewType(position: Int): Int {
        debugLog("--------getItemViewType---$position")
        val type = if (position == 0) {
            TYPE_REC
        } else {
            TYPE_COM
        }
        debugLog("---recommendList isNotEmpty ${recomendList?.isNotEmpty()}---getItemViewType type is $type")
        return type
    }

    /**
     * Being lateinit, a click that arrives before these are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onLikeClike: (id: String, pos: Int, add: Boolean) -> Unit
    lateinit var onDownloadClick: (wallpaperItem: WallPaperBean, pos: Int) -> Unit
    lateinit var onWPClick: (wallpaperItem: WallPaperBean, pos: Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_REC) {
            val view = ItemRecomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecItemHolder(view)
        }
        val binding = WpCategoryItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * Cancels the Glide load on wallpaper rows so a reused holder does not receive the previous
     * row's image; header holders are left alone.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ItemHolder) {
            Glide.with(holder.binding.image).clear(holder.binding.image)
        }
    }

    inner class ItemHolder(val binding: WpCategoryItemNewBinding) : BaseRecyclerAdapter.BaseHolder<WpCategoryItemNewBinding>(binding) {

        /**
         * The callback gets the inverse of the current isLike, but the bean is not changed here,
         * so the like icon updates only after the caller changes the data and rebinds.
         */
        private fun setupLikeButton(data: WallPaperBean, position: Int) {
            binding.imageLike.setImageResource(if (data.isLike) Mipmap.like else Mipmap.like_no)
            binding.tvLikeCount.text = data.likeCount.toString()
            val onLikeClick = { view: View ->
                onLikeClike.invoke(data.id, position, !data.isLike)
            }

            binding.imageLike.onClick {
                onLikeClick.invoke(it)
            }
            binding.relaLike.onClick {
                onLikeClick.invoke(it)
            }
        }

        private fun setupDownloadButton(data: WallPaperBean, position: Int) {
            // isInvisible keeps the icon's space while hidden; the delete button below uses the
            // opposite condition, so exactly one of them shows.
            binding.imageDownload.isInvisible = data.localExist
            binding.imageDownload.onClick {
                onDownloadClick.invoke(data, position)
            }
        }

        private fun setupDeleteButton(data: WallPaperBean, position: Int) {
            binding.imageDelete.isInvisible = !data.localExist
            binding.imageDelete.onClick {
                if (data.localExist) {
                    // Once deletion completes, the bean is marked as not local with progress -1,
                    // then the row is redrawn at the position captured when it was bound.
                    WallpaperLoader.deleteLocalWallPaper(mutableListOf(data)) {
                        data.localExist = false
                        data.downloadProgress = -1.0f
                        notifyItemChanged(position)
                    }
                }
            }
        }

        private fun setupWallpaperType(data: WallPaperBean) {
            val wpType = binding.tvWPType
            if (data.isFree) {
                wpType.text = "免费"
                wpType.isVisible = true
            } else {
                wpType.isVisible = false
            }
        }

        private fun setupSpecialityLabel(data: WallPaperBean) {
            binding.label4dIv.isVisible = data.isSpeciality
        }

        private fun setupProgressBar(data: WallPaperBean) {
            // The layout shows only when progress is above 0 and below 1: 0.4 shows the bar, 1.0
            // sets it and then hides the layout, and the -1 set after deletion hides it.
            if (data.downloadProgress > 0f) {
                binding.progressLayout.visible()
                binding.circleProgressBar.setProgress(data.downloadProgress)
                if (data.downloadProgress >= 1.0f) {
                    binding.progressLayout.invisible()
                }
            } else {
                binding.progressLayout.invisible()
            }
        }

        /**
         * Callbacks receive the adapter position, not the data index: adapter position 3 reads
         * data index 2 but passes 3.
         */
        override fun bindUI(position: Int) {
            // position 0 is the recommendation header, so data items are shifted by one
            val data = getData(position - 1)
            // Requests a 108x192 dp image and lets Glide cache both the source and the resized
            // result on disk.
            binding.image.loadImage(
                data.previewImage,
                RequestOptions().override(108.dp(), 192.dp())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            setupLikeButton(data, position)
            setupDownloadButton(data, position)
            setupDeleteButton(data, position)
            setupWallpaperType(data)
            setupSpecialityLabel(data)
            setupProgressBar(data)
            binding.imageWP.onClick { onWPClick.invoke(data, position) }
        }

    }

    inner class RecItemHolder(val binding: ItemRecomBinding) : BaseRecyclerAdapter.BaseHolder<ItemRecomBinding>(binding) {

        /**
         * Runs once for each header holder created and reassigns the shared adapter's handler, so
         * the newest holder's context opens the preview.
         */
        init {
            recommendWPAdapter.onWPClick = { entity, index ->
                Tool.startPreviewWallpaper(binding.root.context, entity.id, entity.previewImage)
            }
        }

        override fun bindUI(position: Int) {
            val recomendList = recomendList
            debugLog("--11111---recomendList.isNullOrEmpty() ${this@NewCategoryWPAdapter.recomendList.isNullOrEmpty()}")
            if (this@NewCategoryWPAdapter.recomendList.isNullOrEmpty()) {
                binding.root.gone()
                return
            } else {
                binding.root.visible()
            }
            // The adapter and a new horizontal LinearLayoutManager are set again on every bind of
            // the header.
            binding.rvRec.apply {
                adapter = recommendWPAdapter
                layoutManager =
                    LinearLayoutManager(binding.rvRec.context, LinearLayoutManager.HORIZONTAL, false)
                // Which call is used depends on whether the inner adapter already holds items from
                // an earlier bind.
                if (recommendWPAdapter.itemCount > 0) {
                    recommendWPAdapter.replaceAll(recomendList)
                } else {
                    recommendWPAdapter.addAll(recomendList)
                }
            }
        }
    }

    /**
     * Only callbacks that were already assigned are replaced, so rows bound after release call
     * harmless no-ops; recomendList itself is not cleared here.
     */
    fun releaseResource() {
        debugLog("----categoryAdapter releaseResource---")
        if (::onLikeClike.isInitialized) {
            this.onLikeClike = { _, _, _ ->
                // Do nothing
            }
        }
        if (::onDownloadClick.isInitialized) {
            this.onDownloadClick = { _, _ ->
                // Do nothing
            }
        }
        if (::onWPClick.isInitialized) {
            this.onWPClick = { _, _ ->
                // Do nothing
            }
        }
        clearAllDatas()
        recommendWPAdapter.clearAllDatas()
    }

}
