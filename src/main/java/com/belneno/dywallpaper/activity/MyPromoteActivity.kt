/*
 * Shows the user's friend-promotion screen: a Compose header with reward statistics above a tabbed
 * pager of two promotion lists. initView builds both parts, and its two listeners keep the tab
 * strip and the pager on the same index in both directions. The header requests the statistics
 * once and holds them in a Compose state, so its Text elements redraw when the result arrives. The
 * tab titles list sets both the tab labels and the number of pages.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.databinding.MyPromoteFriendBinding
import com.belneno.dywallpaper.entity.RewardStatistics
import com.belneno.dywallpaper.fragments.LevelOnePromoteFragment
import com.belneno.dywallpaper.fragments.LevelTwoPromoteFragment
import com.belneno.dywallpaper.ui.grey_12
import com.belneno.dywallpaper.ui.red_15
import com.belneno.dywallpaper.ui.red_21
import com.belneno.dywallpaper.ui.title_15
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.WithDrawRecordViewModel

class MyPromoteActivity : BaseAppcompatActivity() {

    /**
     * Binding for the promote-friend layout, read through the delegate; initView uses its compose,
     * vp2 and tabLayout views.
     */
    val bind by ActivityViewBindingDelegate(MyPromoteFriendBinding::class.java)

    /**
     * Names the same layout the binding class was generated from, so the inflated views match what
     * bind expects.
     */
    override fun getLayoutRes(): Int {
        return Layout.my_promote_friend
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The size of this list is the page count. A third title would add a page, and
        // createFragment would send that position to the level-two fragment too.
        val tabTitle = listOf("一级好友推广", "二级好友推广");

        val levelOnePromoteFragment by lazy {
            LevelOnePromoteFragment.getInstance()
        }

        val levelTwoPromoteFragment by lazy {
            LevelTwoPromoteFragment.getInstance()
        }

        // Position 0 returns the level-one fragment and every other position returns the level-two
        // one. Each lazy value is built on its first request and then reused.
        val adapt = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitle.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> levelOnePromoteFragment
                    else -> levelTwoPromoteFragment
                }
            }
        }

        // The header is Compose content inside the view-based layout, drawn above the pager and
        // tabs.
        bind.compose.setContent {
            promoteHeader()
        }

        bind.vp2.adapter = adapt

        // A swipe to page 1 selects tab 1, so the highlighted tab follows the visible page.
        bind.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bind.tabLayout.selectTab(bind.tabLayout.getTabAt(position))
            }
        })

        bind.tabLayout.setTitle(tabTitle)
        // A tap on a tab moves the pager to that tab's index. Together with the page callback,
        // this keeps both views in step whichever one the user touches.
        bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                bind.vp2.currentItem = tab?.position!!
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

        })

    }

    @Composable
    fun promoteHeader(model: WithDrawRecordViewModel = viewModel()) {
        val reward = remember {
            mutableStateOf<RewardStatistics?>(null)
        }

        // The Unit key runs the request once per composition of this header, not on every
        // recomposition. The error callback is empty, so a failed request leaves the header at its
        // zero placeholders.
        LaunchedEffect(Unit) {
            // The success callback writes into a Compose state, so every Text that reads
            // reward.value recomposes with the real figures.
            model.getMyRewardStatistics({
                reward.value = it
            }, {
            })
        }
        // Two equal columns sit side by side: today's figures on the left and cumulative figures
        // on the right. They are split by a fixed divider and aligned at the top.
        Row(
            modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both columns splits the row width left after the 1dp divider evenly
            // between them.
            HCenterColumns(modifier = Modifier.weight(1f)) {
                // Until the statistics arrive, reward is null and the string template prints
                // "0人". The same holds for every count below.
                Text(text = "今日推广（一级）：${reward.value?.todayOneInvite ?: 0}人", style = grey_12)
                VSpacer(height = 10.dp)
                Text(text = "今日新增（二级）：${reward.value?.todayTwoInvite ?: 0}人", style = grey_12)
                VSpacer(height = 16.dp)
                VCenterRow() {
                    Text(text = "今日收益:", style = title_15)
                    HSpacer(width = 5.dp)
                    // While reward is null the text shows zero.
                    // A null today-two value counts as 0, so 12.5 and null shows "12.5". A null
                    // today-one value also counts as 0, so the today-two value is shown alone.
                    Text(text = (reward.value?.todayOneReward?.plus(reward.value?.todayTwoReward ?: 0f) ?: (reward.value?.todayTwoReward ?: 0f)).toString(), style = red_21)
                    Text(text = "元", style = red_15)
                }
            }
            // A 1dp wide, 80dp tall light-grey line between the two columns.
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(80.dp)
                    .background(Color(0xFFEDEDED))
            )

            // Uses the same null handling as the left column, but reads the total fields instead
            // of the today fields.
            HCenterColumns(modifier = Modifier.weight(1f)) {
                Text(text = "累积推广（一级）：${reward.value?.totalOneInvite ?: 0}人", style = grey_12)
                VSpacer(height = 10.dp)
                Text(text = "累积新增（二级）：${reward.value?.totalTwoInvite ?: 0}人", style = grey_12)
                VSpacer(height = 16.dp)
                VCenterRow() {
                    Text(text = "累积收益：", style = title_15)
                    HSpacer(width = 5.dp)
                    // Same rule as the today figure. A null total-one value shows total-two alone,
                    // and a null total-two value adds 0.
                    Text(text = (reward.value?.totalOneReward?.plus(reward.value?.totalTwoReward ?: 0f) ?: (reward.value?.totalTwoReward ?: 0f)).toString(), style = red_21)
                    Text(text = "元", style = red_15)
                }
            }
        }
    }

}
