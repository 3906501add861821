/*
 * Binds each PromoteBean to a row showing the friend's avatar, name, id, relation label, reward
 * total and binding time. The avatar is drawn with a Compose function inside the view-based row.
 */
package com.belneno.dywallpaper.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belneno.dywallpaper.databinding.ItemPromoteBinding
import com.belneno.dywallpaper.entity.PromoteBean
import com.belneno.dywallpaper.fragments.userAvatar
import com.belneno.dywallpaper.toCompleteUrl

class PromoteAdapter : BaseRecyclerAdapter<PromoteBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPromoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }
    inner class ItemHolder(private val binding: ItemPromoteBinding) : BaseHolder<ItemPromoteBinding>(binding) {
        override fun bindUI(position: Int) {
            val data = getData(position)

                binding.avatarCompose.setContent {
                    // With no friendAvatar, the Compose content is empty and no avatar is drawn.
                    data.friendAvatar.let {u->
                        if(u != null) {
                            userAvatar(imageUrl =u.toCompleteUrl())
                        } }
                }

            binding.tvName.text = data.friendNickName
            // A null friendId gives null text, which a TextView shows as empty.
            binding.tvId.text = data.friendId?.toString()
            // friendType 1 picks the first label; any other value, null included, picks the
            // second.
            binding.tvTag.text = if(data.friendType == 1) "徒弟" else "徒孙"
            binding.tvIncome.text = "${data.totalReward}元"
            // totalReward is shown twice, once as income and once inside the reward description.
            binding.tvRewardDes.text = "奖${data.totalReward}元"
            binding.tvRegistTime.text = "绑定时间：${data.createdTime}"
            binding.tvIncomeTitle.text = "佣金总收入："
        }
    }
}
