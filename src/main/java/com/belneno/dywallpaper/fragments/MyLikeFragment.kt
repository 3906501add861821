/*
 * Shows the liked-wallpaper list in the shared my-list screen. getListData requests one page from
 * the view model, and the observer replaces or appends the results, then toggles the empty view.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.dywallpaper.adapters.MyWPAdapter

class MyLikeFragment : BaseMyInnerListFragment() {

    override fun getListData() {
        wpViewModel.getLikedWPList(wpViewModel.mPageIndex, wpViewModel.mPageSize)
    }

    override fun isMyLike(): Boolean = true

    override fun observe() {
        super.observe()
        wpViewModel.likedWPList.observe(viewLifecycleOwner) {
            val myAdapter = binding.rvMy.adapter as MyWPAdapter
            // isRefresh is cleared after a refresh is handled, so later emissions are treated as
            // load-more pages and appended.
            if (isRefresh) {
                myAdapter.replaceAll(it)
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            } else {
                myAdapter.addAll(it)
                binding.refreshLayout.finishLoadMore()
            }
            emptyControl(myAdapter.isEmpty)
        }
    }
}
