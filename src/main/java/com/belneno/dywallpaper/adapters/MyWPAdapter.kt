/*
 * Shows the user's own wallpapers in a grid and supports a selection mode and a like button. The
 * owner switches selection mode with setShowSelected or allSelected, and supplies onLikeClike
 * before any like button can be tapped. Each bind of a WallpaperEntityLocal row updates
 * selectedWPList from the item's isSelected flag. A tap on the cover flips that flag and rebinds
 * the row. So the set only holds items that have been bound or selected in bulk.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.databinding.WpMyItemBinding
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.loadImage
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.gone
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible

class MyWPAdapter : BaseRecyclerAdapter<WallpaperEntity>() {
    var mShowSelected : Boolean = false
    /**
     * Must be assigned before a like button is tapped while hasLikeFuc is true; otherwise reading
     * it throws.
     */
    lateinit var onLikeClike : (String, Int, Boolean) -> Unit

    private var hasLikeFuc : Boolean = true

    /**
     * Swaps the callback for a no-op so later taps reach nothing; it is skipped when no callback
     * was ever set.
     */
    fun releaseResource() {
        if (::onLikeClike.isInitialized) {
            onLikeClike = {_, _, _ ->
            }
        }
    }

    fun setHasLikeFun(hasLikeFuc : Boolean) {
        this.hasLikeFuc = hasLikeFuc
    }

    /**
     * Filled by bindUI and allSelected, never by the owner; each row adds or removes itself
     * whenever it is rebound.
     */
    var selectedWPList = HashSet<WallpaperEntityLocal>()

    fun setShowSelected(b : Boolean) {
        mShowSelected = b
        debugLog("---itemCount is ${itemCount}")
        notifyDataSetChanged()
    }

    /**
     * Every item must be a WallpaperEntityLocal, or the casts below throw. Passing true fills the
     * set with all items, and false empties it.
     */
    fun allSelected(selected : Boolean) {
        for(item in all) {
            (item as WallpaperEntityLocal).isSelected = selected
        }
        if(selected) {
            selectedWPList.clear()
            selectedWPList.addAll(all as MutableList<WallpaperEntityLocal>)
        } else {
            selectedWPList.clear()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WpMyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    inner class ItemHolder(private val binding: WpMyItemBinding) : BaseHolder<WpMyItemBinding>(binding) {
        override fun bindUI(position: Int) {
            val data = getData(position)
            binding.image.loadImage(data.previewImage)


            binding.imageWP.onClick {
                // In selection mode, taps on the image do nothing, so the cover's toggle is the
                // only action.
                if (!mShowSelected) {
                    ZxActivityTool.currentActivity()?.let {
                        Tool.startPreviewWallpaper(
                            it, data.id, data.previewImage
                        )
                    }
                }
            }
            if (mShowSelected) {
                binding.viewcover.visible()
                binding.imageSelect.visible()
            } else {
                binding.viewcover.invisible()
                binding.imageSelect.invisible()
            }

            if (data is WallPaperBean) {
                // Status 2 shows the marker; any other status hides it.
                binding.imageUnsell.visibility = if(data.status == 2) View.VISIBLE else View.GONE
            }

            if (hasLikeFuc) {
                binding.relaLike.visible()
                binding.tvLikeCount.text = "${data.likeCount}人"
                binding.imageLike.setImageResource(if(data.isLike) Mipmap.like else Mipmap.like_no)
                binding.relaLike.onClick {
                    val id = data.id
                    // Sends the inverted like state, but data.isLike is left unchanged here, so
                    // the icon only changes once the owner updates the item and it is rebound.
                    onLikeClike.invoke(id, position, !data.isLike)
                }
            } else {
                binding.relaLike.gone()
            }

            if (data is WallpaperEntityLocal) {
                debugLog("-------data is Selected is ${data.isSelected}")
                if (data.isSelected) {
                    binding.imageSelect.setImageResource(Mipmap.selected_item)
                    // A HashSet, so re-binding an already selected item adds no duplicate.
                    selectedWPList.add(data)
                } else {
                    binding.imageSelect.setImageResource(Mipmap.selected_no_item)
                    debugLog("-----selectedWpList before remove size is ${selectedWPList.size}")
                    selectedWPList.remove(data)
                    debugLog("-----selectedWpList after remove size is ${selectedWPList.size}")
                }
                binding.viewcover.onClick {
                    // Only the flag changes here; notifyItemChanged rebinds this row, and that
                    // bind updates the icon and selectedWPList. For example, tapping an unselected
                    // row sets the flag to true, and the rebind then adds it to the set.
                    data.isSelected = !data.isSelected
                    notifyItemChanged(position)
                }
            }
        }
    }

}
