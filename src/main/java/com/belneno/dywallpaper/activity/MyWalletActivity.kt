/*
 * Shows a wallet screen with two swipeable pages, income first and spending second, each a
 * fragment built from the "type" intent extra. Two listeners keep the tab strip and the ViewPager2
 * in step, one for each direction. The header title depends on whether the type is PROMOTION_COIN.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.databinding.LayoutMywalletBinding
import com.belneno.dywallpaper.fragments.MoneyIncomeFragment
import com.belneno.dywallpaper.fragments.MoneyPayFragment
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.WalletViewModel

class MyWalletActivity : BaseAppcompatActivity() {


    private val binding by ActivityViewBindingDelegate(LayoutMywalletBinding::class.java)

    val walletViewModel by viewModels<WalletViewModel>()


    override fun getLayoutRes(): Int {
        return Layout.layout_mywallet
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            statusBar.onBackClick = {
                finish()
            }

            // Titles by index: 0 is income and 1 is spending, matching the pager's page order.
            val titleList = listOf("收入明细", "支出明细")
            tabLayout.setTitle(titleList)

            // A missing extra becomes a single space, which matches no type, so the title falls
            // back to the amount header and both fragments receive the space.
            var type = intent.getStringExtra("type") ?: " "

            title.text = if (type == "PROMOTION_COIN") "推广明细" else "金额明细"

            // Each fragment is built on its first request from createFragment, so a page never
            // shown creates none.
            val moneyIncomeFragment by lazy {
                MoneyIncomeFragment.getInstance(type)
            }
            val moneyPayFragment by lazy {
                MoneyPayFragment.getInstance(type)
            }

            vpWallet.adapter = object : FragmentStateAdapter(this@MyWalletActivity) {
                override fun getItemCount(): Int {
                    // Must equal the number of titles above so every tab has a page.
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) {
                        moneyIncomeFragment
                    } else {
                        moneyPayFragment
                    }
                }
            }

            vpWallet.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabLayout.selectTab(tabLayout.getTabAt(position))
                }
            })

            // The pager then selects this same tab, which is already selected, so the loop stops
            // without another onTabSelected.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    vpWallet.currentItem = tab!!.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

        }
    }

    override fun initData() {
        // Starts the asset request; initObserve adds nothing beyond the base class.
        walletViewModel.getAsset()
    }

    override fun initObserve() {
        super.initObserve()
    }
}
