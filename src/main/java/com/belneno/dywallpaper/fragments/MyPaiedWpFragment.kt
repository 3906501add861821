/*
 * Pages wallpapers requested through getDownloadedWPList into the shared my-list adapter, with
 * results arriving on payedWPList. A refresh replaces the items, later loads append them, and the
 * empty view follows the adapter.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.adapters.MyWPAdapter

class MyPaiedWpFragment: BaseMyInnerListFragment() {

    override fun getListData() {
        // Page size is fixed at 10 here, not read from mPageSize.
        wpViewModel.getDownloadedWPList(wpViewModel.mPageIndex, 10)
    }

    override fun observe() {
        super.observe()
        wpViewModel.payedWPList.observe(viewLifecycleOwner) {
            val myAdapter = binding.rvMy.adapter as MyWPAdapter
            if (isRefresh) {
                myAdapter.replaceAll(it)
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            } else {
                myAdapter.addAll(it)
                binding.refreshLayout.finishLoadMore()
            }
            debugLog("-------adapter itemcount is ${myAdapter.itemCount}")
            emptyControl(myAdapter.isEmpty)
        }
    }
}
