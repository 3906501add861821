/*
 * Shows the user's locally downloaded wallpapers in a paged, refreshable list and lets them delete
 * a selection in bulk. Pages are requested from the shared view model by limit and offset. Results
 * arrive through the downloadedWPList observer, which replaces or appends the adapter's contents
 * depending on isRefresh. Deletion passes the adapter's selected items to the view model, and the
 * deletedFinish observer then drops them from the adapter.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.adapters.MyWPAdapter

class MyDownloadWPFragment : BaseMyInnerListFragment() {

    /**
     * Set true in onCreateView and false in onDestroyView, so it tracks whether this fragment's
     * view currently exists.
     */
    var viewCreate = false
    override fun getListData() {
        var offset = wpViewModel.mPageIndex - 1
        debugLog("-----offset is ${wpViewModel.mPageSize * offset}")
        // Offset is page size times the zero-based page: with mPageSize 20 and mPageIndex 3, the
        // query asks for 20 items starting at 40, and page 1 gives offset 0.
        wpViewModel.getLocalWPList(wpViewModel.mPageSize, wpViewModel.mPageSize * (wpViewModel.mPageIndex - 1))
    }
    override fun hasLikeFuc(): Boolean {
        return false
    }

    /**
     * @desc 控制全不全选
     */
    fun constrolAllSelected(allSelected:Boolean) {
        (binding.rvMy.adapter as MyWPAdapter).allSelected(allSelected)
    }

    /**
     * @desc 真正去删除啦
     */
    fun doRealDelete() {
        (binding.rvMy.adapter as MyWPAdapter).let {
            // The selection is copied into a new list before it is handed to the view model.
            var deletedList:MutableList<WallpaperEntity> = mutableListOf()
            debugLog("----before selectedWPList size is ${it.selectedWPList.size}")
            it.selectedWPList.forEach {
                deletedList.add(it)
            }
            debugLog("----aftere selectedWPList size is ${it.selectedWPList.size}")
            wpViewModel.deletedSelectedWP(deletedList)
            setShowSelected(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewCreate = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        debugLog("-----onDestroyView-------my downloadWPFragment")
        viewCreate = false
    }
    override fun observe() {
        super.observe()
        wpViewModel.downloadedWPList.observe(viewLifecycleOwner) {
            (binding.rvMy.adapter as MyWPAdapter).apply {
                // A refresh replaces the adapter's contents and ends the refresh indicator.
                // Otherwise the page is appended and the load-more indicator is closed.
                if (isRefresh) {
                    replaceAll(it)
                    isRefresh = false
                    binding.refreshLayout.finishRefresh()

                } else {
                    addAll(it)
                    binding.refreshLayout.finishLoadMore()
                }
                // 空布局处理
                emptyControl(isEmpty)
            }
        }
        wpViewModel.deletedFinish.observe(viewLifecycleOwner) {
            (binding.rvMy.adapter as MyWPAdapter).apply {
                (all as MutableList).removeAll(selectedWPList)
                notifyDataSetChanged()
                emptyControl(isEmpty)
            }
        }
    }
}
