/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. initData asks the
 * view model for a page, and the observer on withDrawRecordList handles each result. When
 * isRefresh is set, it replaces the adapter's items and ends the refresh. Otherwise it appends the
 * items and ends the load-more, then switches between the list and the empty view. Refresh must
 * set isRefresh and reset mPageIndex before it calls initData.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.adapters.WithDrawRecordAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.ActivityBuyRecordBinding
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.WithDrawRecordViewModel

class WithDrawHistoryActivity : BaseAppcompatActivity() {
    private val binding by ActivityViewBindingDelegate(ActivityBuyRecordBinding::class.java)
    override fun getLayoutRes(): Int {
        return Layout.activity_buy_record
    }

    val withDrawViewModel by viewModels<WithDrawRecordViewModel>()
    /**
     * Only pull-to-refresh sets this, and the observer clears it after it handles the next result,
     * so the initial load and load-more results are appended.
     */
    var isRefresh = false

    override fun initData() {
        super.initData()
        withDrawViewModel.getWithDrawList()
    }

    override fun initObserve() {
        super.initObserve()
        withDrawViewModel.withDrawRecordList.observe(this) { listResponse ->
            val adapter =
                binding.rv.adapter as WithDrawRecordAdapter
            // For example, a pull-to-refresh result takes replaceAll plus finishRefresh, while the
            // first page loaded at startup takes addAll plus finishLoadMore.
            if (isRefresh) {
                adapter.replaceAll(listResponse)
                isRefresh = false
                // end the refresh
                binding.refreshLayout.finishRefresh()
            } else {
                adapter.addAll(listResponse)
                // end the load-more
                binding.refreshLayout.finishLoadMore()
            }
            debugLog("-------adapter itemcount is ${adapter.getItemCount()}")
            // This runs after the adapter changes, so the empty view matches the adapter's final
            // contents.
            emptyControl(adapter.isEmpty)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.let {
            it.title.text = "提现记录"
            it.rv.adapter = WithDrawRecordAdapter()
            it.rv.layoutManager = LinearLayoutManager(this)

            it.refreshLayout.setRefreshHeader(MyRefreshLottieHeader(this))
            it.refreshLayout.setEnableLoadMore(true)
            it.refreshLayout.setRefreshFooter(ClassicsFooter(this, null))

            it.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    isRefresh = true
                    // The page index is reset before the request starts, so the refresh fetches
                    // the first page and does not continue from the last one loaded.
                    withDrawViewModel.mPageIndex = 1
                    initData()
                }
            })

            it.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // When hasMoreData is false, no request is sent, so this footer call ends the
                    // load-more instead of the observer.
                    if (withDrawViewModel.hasMoreData) {
                        initData()
                    } else {
                        // nothing more to load
                        (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            })

            it.empty.setContent {
                WithDrawHistoryEmpty()
            }
        }
    }

    /**
     * Exactly one of the list and the empty view is made visible.
     */
    fun emptyControl(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rv.invisible()
            binding.empty.visible()
        } else {
            binding.empty.invisible()
            binding.rv.visible()
        }
    }

}
