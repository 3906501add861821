/*
 * Shows two list pages in a ViewPager2 under a two-tab TabLayout, and keeps the selected tab and
 * the visible page in step in both directions. initView builds the adapter from lazily created
 * page fragments and registers one listener on each widget. queryExchange broadcasts a
 * RefreshEvent on the default EventBus for any subscriber to act on.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.databinding.FragmentExchangeNewBinding
import com.belneno.dywallpaper.entity.RefreshEvent
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import org.greenrobot.eventbus.EventBus

/**
 * 兑换中心: the keys bought (MyExChangeFragment) and the keys redeemed from friends
 * (CdkFromFriendFragment).
 */
class ExchangeFragment : BaseFragment() {

    val binding: FragmentExchangeNewBinding by FragmentViewBindingDelegate(FragmentExchangeNewBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.fragment_exchange_new, container, false)
    }

    override fun initView() {
        super.initView()
        // Titles and pages share indexes: index 0 is the first title and the MyExChangeFragment
        // page, and index 1 is the second title and the CdkFromFriendFragment page.
        val tabTitle = listOf("已购买", "已兑换")
        // Each lazy local creates its fragment the first time the adapter asks for it and returns
        // that same instance on later asks made through this adapter.
        val myExChangeFragment by lazy { MyExChangeFragment.newInstance(null) }
        val cdkFromFriendFragment by lazy { CdkFromFriendFragment.newInstance(null) }
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitle.size

            override fun createFragment(position: Int): Fragment {
                // getItemCount keeps positions to 0 and 1, so any position other than 0 gets the
                // second page.
                return if (position == 0) myExChangeFragment else cdkFromFriendFragment
            }
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe selects the matching tab, which fires onTabSelected; that listener then
                // asks the pager for the page it is already showing.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }
        })
        binding.tabLayout.setTitle(tabTitle)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab tap moves the pager to the tab's index, with the default animated scroll.
                binding.vp2.currentItem = tab?.position!!
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Reloads both lists from page one (they listen for RefreshEvent while their views exist).
     */
    fun queryExchange() {
        // One post reaches every registered RefreshEvent subscriber; no page index goes with it.
        EventBus.getDefault().post(RefreshEvent(""))
    }
}
