/*
 * Feeds a ViewPager2 from a list of WPFragment instances that the caller supplies. Item ids come
 * from each fragment's "category" argument. updateFragments refills that same list object and
 * refreshes the pager.
 */
package com.belneno.dywallpaper.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.fragments.WPFragment

class MyFragmentStateAdapter(
    fragmentActivity: FragmentActivity, private val fragments: MutableList<WPFragment>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Each fragment must carry a Category under "category"; the id is its Category id, and a
     * missing argument makes !! throw NullPointerException.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position]
            .arguments?.getSerializable("category")?.let {
                (it as Category).id.toLong()
            }!!
    }

    /**
     * Reports every id as present.
     */
    override fun containsItem(itemId: Long): Boolean {
        return true
    }

    /**
     * Returns the stored instance instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun updateFragments(newFragments: List<WPFragment>?) {
        // Clears the list passed to the constructor, so the caller's list changes too; a null
        // argument leaves it empty.
        fragments.clear()
        newFragments?.let {
            fragments.addAll(it)
        }
        notifyDataSetChanged()
    }
}
