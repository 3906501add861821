/*
 * Shows a paged list from the view model's getExChangeListFromOther in a RecyclerView inside a
 * pull-to-refresh layout, and swaps in an empty placeholder when the adapter holds nothing.
 * Pull-to-refresh, onResume and a RefreshEvent posted on EventBus all set isRefresh and reset the
 * page index to 1 before fetching, while load-more fetches the next page only while hasMoreData
 * holds. When exchangeList emits, isRefresh decides whether the adapter's contents are replaced or
 * appended to. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.belneno.dywallpaper.fragments

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.adapters.ExchangeAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.FragmentMyInnerBinding
import com.belneno.dywallpaper.entity.RefreshEvent
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.CdKeyViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode

class CdkFromFriendFragment : BaseFragment() {

    companion object {
        fun newInstance(bundle: Bundle?): CdkFromFriendFragment {

            val fragment = CdkFromFriendFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Resolves against the view inflated in onCreateView, so it must not be read before that view
     * exists.
     */
    val binding by FragmentViewBindingDelegate(FragmentMyInnerBinding::class.java, this)

    val exchangeViewModel: CdKeyViewModel by viewModels()


    /**
     * True means the next emitted list replaces the adapter contents; false means it is appended.
     * It is cleared when a list arrives or an error is reported.
     */
    var isRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.fragment_my_inner, container, false)
    }

    override fun initView() {
        super.initView()
        // EventBus rejects registering the same subscriber twice, so this must stay matched with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this)

        binding.run {
            rvMy.run {
                val exchangeAdapter = ExchangeAdapter()
                exchangeAdapter.setFromType(1)
                adapter = exchangeAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }

            refreshLayout.run {
                setRefreshHeader(MyRefreshLottieHeader(requireContext()))
                setEnableLoadMore(true)
                setRefreshFooter(ClassicsFooter(requireContext(), null))
                setOnRefreshListener(OnRefreshListener {
                    isRefresh = true
                    // Resetting the index first makes the view model request the first page rather
                    // than continue from the last one.
                    exchangeViewModel.mPageIndex = 1

                    exchangeViewModel.getExChangeListFromOther()
                })
                setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout ->
                    if (exchangeViewModel.hasMoreData) {
                        // When no more data remains, no request is made and the footer is put into
                        // its no-more-data state instead.
                        exchangeViewModel.getExChangeListFromOther()
                    } else {
                        (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                })
            }

            empty.setContent(ComposableSingletonsCdkFromFriendFragment.emptyPlaceholder)


        }


    }

    /**
     *
     * 空布局控制方法
     */
    fun emptyControl(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rvMy.invisible()
            binding.empty.visible()
        } else {
            binding.empty.invisible()
            binding.rvMy.visible()
        }
    }


    override fun initData() {
        super.initData()


    }


    override fun observe() {
        super.observe()
        // An error stops both the refresh and load-more indicators, because this observer cannot
        // tell which one started the request; the empty view then depends only on what the adapter
        // already holds.
        exchangeViewModel.dataError.observe(viewLifecycleOwner) {
            val exchangeAdapter = binding.rvMy.adapter as ExchangeAdapter

            binding.refreshLayout.apply {
                finishRefresh()
                finishLoadMore()
            }

            emptyControl(exchangeAdapter.isEmpty)
            isRefresh = false
        }
        exchangeViewModel.exchangeList.observe(viewLifecycleOwner) {
            val exchangeAdapter = binding.rvMy.adapter as ExchangeAdapter

            // For example, a pull-to-refresh sets isRefresh, so page 1 replaces the list; a later
            // load-more leaves it false, so page 2 is appended below.
            if (isRefresh) {
                exchangeAdapter.replaceAll(it)
                isRefresh = false
                binding.refreshLayout.finishRefresh()

            } else {
                exchangeAdapter.addAll(it)
                binding.refreshLayout.finishLoadMore()
            }
            emptyControl(exchangeAdapter.isEmpty)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    // 接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        debugLog("-----cdkFragment onRefresh-----")
        exchangeViewModel.mPageIndex = 1
        isRefresh = true
        exchangeViewModel.getExChangeListFromOther()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from the first page, which drops any pages appended by earlier
        // load-more calls.
        refresh()
    }


    /**
     * 从第一页重新加载列表
     */
    fun refresh() {
        isRefresh = true
        exchangeViewModel.mPageIndex = 1
        exchangeViewModel.getExChangeListFromOther()
    }

}
