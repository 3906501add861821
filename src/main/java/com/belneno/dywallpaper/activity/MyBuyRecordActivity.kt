/*
 * Shows the user's purchase records in a RecyclerView with pull-to-refresh and load-more. Every
 * request goes through BuyRecordViewModel.getBuyRecord, and results arrive on the buyRecordList
 * LiveData. The isRefresh flag is set by the refresh listener and cleared by the observer, and it
 * decides whether a batch replaces the list or is appended. After each batch, the list and the
 * empty view swap visibility based on whether the adapter is empty.
 */
package com.belneno.dywallpaper.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.adapters.BuyRecordAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.ActivityBuyRecordBinding
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.BuyRecordViewModel
import androidx.recyclerview.widget.LinearLayoutManager

class MyBuyRecordActivity : BaseAppcompatActivity() {
    private val binding: ActivityBuyRecordBinding by ActivityViewBindingDelegate(ActivityBuyRecordBinding::class.java)
    val buyRecordViewModel by viewModels<BuyRecordViewModel>()
    var isRefresh = false

    /**
     * After any call exactly one of the list and the empty view is visible.
     */
    fun emptyControl(isEmpty: Boolean){
        if(isEmpty){
            binding.rv.invisible()
            binding.empty.visible()
        }else{
            binding.empty.invisible()
            binding.rv.visible()
        }
    }

    override fun getLayoutRes(): Int = Layout.activity_buy_record

    override fun initData() {
        super.initData()
        buyRecordViewModel.getBuyRecord()

    }

    override fun initObserve() {
        super.initObserve()
        // The unchecked cast relies on initView having installed a BuyRecordAdapter before any
        // value is delivered.
        buyRecordViewModel.buyRecordList.observe(this){list->
            val adapter = (binding.rv.adapter as BuyRecordAdapter)
            // A refresh batch replaces everything and clears the flag, so later batches from
            // load-more are appended; each branch ends its own header or footer animation.
            if(isRefresh){
                adapter.replaceAll(list)
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            }else{
                adapter.addAll(list)
                binding.refreshLayout.finishLoadMore()
            }
            debugLog("-------adapter itemcount is ${adapter.itemCount}")
            // Checked after merging, so an empty load-more page still leaves the list shown when
            // earlier items exist.
            emptyControl(adapter.isEmpty)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            rv.adapter = BuyRecordAdapter()
            rv.layoutManager = LinearLayoutManager(this@MyBuyRecordActivity)

            refreshLayout.apply {
                setRefreshHeader(MyRefreshLottieHeader(this@MyBuyRecordActivity))
                setEnableLoadMore(true)
                setRefreshFooter(ClassicsFooter(this@MyBuyRecordActivity, null))
                setOnRefreshListener {
                    isRefresh = true
                    // Resetting the page index to 1 before requesting makes the reload start from
                    // the first page; load-more does not touch it here.
                    buyRecordViewModel.mPageIndex = 1
                    initData()
                }
                // A further page is requested only while the view model reports more data;
                // otherwise the footer switches to its no-more-data state.
                setOnLoadMoreListener { refreshLayout ->
                    if (buyRecordViewModel.hasMoreData) {
                        initData()
                    } else {
                        //没有更多数据
                        (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // The content is set once here; emptyControl only toggles its visibility afterwards.
            empty.setContent(ComposableSingletonsMyBuyRecordActivity.emptyState)
        }
    }
}
