/*
 * Supplies the pages of MyFragment's ViewPager2. Positions 0 to 2 come from lazy holders, so each
 * of those fragments is built on first access. The page count follows the current size of the
 * shared title list.
 */
package com.belneno.dywallpaper.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.jvm.internal.Ref

class MyFragmentPagerAdapter(
        private val myFragment: MyFragment,
        private val tabTitle: Ref.ObjectRef<List<String>>,
        private val paidFragment: kotlin.Lazy<MyPaiedWpFragment>,
        private val likeFragment: kotlin.Lazy<MyLikeFragment>,
        private val exchangeFragment: kotlin.Lazy<ExchangeFragment>
) : FragmentStateAdapter(myFragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> paidFragment.value
            1 -> likeFragment.value
            2 -> exchangeFragment.value
            else -> myFragment.myDownloadFragment
        }
    }

    override fun getItemCount(): Int = tabTitle.element.size
}
