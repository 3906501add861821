/*
 * Lists balance changes. The title, time and amount come from each MoneyChange. The sign shown
 * before the amount depends on mType, which setType sets for all rows.
 */
package com.belneno.dywallpaper.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.databinding.ItemMoneychangeBinding
import com.belneno.dywallpaper.entity.MoneyChange

class MoneyChangeListAdapter : BaseRecyclerAdapter<MoneyChange>() {
    var mType: Int = 0;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The lazy value is read at once when passed to ItemHolder, so each call inflates one new
        // row binding.
        val binding by lazy {
            ItemMoneychangeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
        return ItemHolder(binding)
    }

    fun setType(i: Int) {
        mType = i
    }

    inner class ItemHolder(
        private val binding: ItemMoneychangeBinding
    ) : BaseRecyclerAdapter.BaseHolder<ItemMoneychangeBinding>(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindUI(position: Int) {
            val item = getData(position)
            binding.apply {
                tvTaskName.text = item.title
                // 0 gives "+" and any other value gives "-": amount 5 becomes "+5" followed by the
                // unit name.
                val plus = if (mType == 0) "+" else "-"
                tvCount.text = plus + item.amount + item.currencyUnitName
                tvTime.text = item.createdTime
            }
        }
    }
}
