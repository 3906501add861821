/*
 * Lists CdKeyBean codes. Each row shows a preview image, the code, a status and a time line. The
 * value set through setFromType chooses whether a row shows purchase details or redemption
 * details. Status 1 shows the copy button and a blue status text, and any other status hides the
 * button and greys the text. Tapping copy puts the code on the clipboard, and tapping the row
 * opens the wallpaper preview.
 */
package com.belneno.dywallpaper.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.databinding.ItemExchangeBinding
import com.belneno.dywallpaper.entity.CdKeyBean
import com.belneno.dywallpaper.loadImage
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible

class ExchangeAdapter : BaseRecyclerAdapter<CdKeyBean>() {
    /**
     * Read only in bindUI, so set it before rows bind; changing it sends no notify and does not
     * redraw rows already shown.
     */
    var type = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemExchangeBinding = ItemExchangeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(binding)
    }

    fun setFromType(type: Int) {
        // 0 已购买 // 1 已兑换
        this.type = type
    }


    inner class ItemHolder(val binding: ItemExchangeBinding) :
        BaseRecyclerAdapter.BaseHolder<ItemExchangeBinding>(binding) {
        override fun bindUI(position: Int) {
            val item = getData(position)
            binding.image.loadImage(item.wallpaperPreviewImage)
            binding.tvExchangeCode.text = "兑换码:" + item.code
            // Only status 1 counts as the first state; every other value, including 0, gets the
            // second label and the grey colour.
            binding.tvExchangeStatus.text = if (item.status == 1) "未核销" else "已核销"
            binding.tvExchangeStatus.setTextColor(
                Color.parseColor(if (item.status == 1) "#38A4F9" else "#999999")
            )
            debugLog("0000----useUserId is " + (item.useUserId != null) + " ")
            // Repeats the label set above and also toggles the copy button; invisible keeps the
            // button's space in the layout.
            if (item.status == 1) {
                binding.tvCopy.visible()
                binding.tvExchangeStatus.text = "未核销"
            } else {
                binding.tvCopy.invisible()
                binding.tvExchangeStatus.text = "已核销"
            }
            // 0 selects the purchase view, following the note in setFromType; any other value is
            // treated as the redeemed view.
            if (type == 0) {
                // A null useUserId keeps the plain purchased label; otherwise the label shows the
                // recipient id.
                if (item.useUserId == null) {
                    binding.tvStatus.text = "已购买"
                } else {
                    binding.tvStatus.text = "赠送给好友：" + item.useUserId
                }
                binding.tvExchangeTime.text = "购买时间:" + item.createdTime
            } else {
                binding.tvExchangeTime.text = "兑换时间:" + item.useTime
                binding.tvStatus.text = "来自好友赠送:" + item.userId
            }
            // A null code copies an empty string.
            binding.tvCopy.onClick {
                Tool.copyToClipboard(
                    binding.tvCopy.context,
                    item.code ?: ""
                )
            }
            // The row tap does nothing when there is no preview image; wallpaperId is passed as a
            // string.
            binding.container.onClick {
                val wallpaperPreviewImage = item.wallpaperPreviewImage
                if (wallpaperPreviewImage != null) {
                    Tool.startPreviewWallpaper(
                        binding.container.context,
                        item.wallpaperId.toString(), wallpaperPreviewImage
                    )
                }
            }
        }
    }
}
