/*
 * Shows purchase records in a list. Each row inflates an ItemBuyRecordBinding and fills the title,
 * the time and a cost with a minus sign in front, all from the BuyRecord at that position.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.databinding.ItemBuyRecordBinding
import com.belneno.dywallpaper.entity.BuyRecord

class BuyRecordAdapter : BaseRecyclerAdapter<BuyRecord>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemBuyRecordBinding = ItemBuyRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(binding)
    }

    inner class ItemHolder(private val binding: ItemBuyRecordBinding) :
        BaseRecyclerAdapter.BaseHolder<ItemBuyRecordBinding>(binding) {
        override fun bindUI(position: Int) {
            val item: BuyRecord = getData(position)
            binding.apply {
                tvBuyTitle.text = item.title
                tvBuyTime.text = item.createdTime
                // Plain string concatenation: amount 30 with unit name "X" shows "-30X".
                tvCost.text = "-" + item.amount + item.currencyUnitName
            }

        }
    }
}
