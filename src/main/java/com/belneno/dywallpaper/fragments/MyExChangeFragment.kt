/*
 * Shows a paged list of exchange entries from CdKeyViewModel in a pull-to-refresh RecyclerView,
 * and swaps to a Compose empty view when the adapter holds nothing. A reload can start from the
 * pull gesture, from onResume or from a RefreshEvent on the default EventBus, and each one sets
 * mPageIndex to 1, raises isRefresh and calls getExchangeListSelfBuy. Load-more calls the same
 * method without resetting anything. The observers read isRefresh to decide whether a delivered
 * page replaces or extends the adapter, so the flag must be set before the request whose result it
 * governs.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.R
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
import org.greenrobot.eventbus.ThreadMode

class MyExChangeFragment : BaseFragment() {
    val binding: FragmentMyInnerBinding by FragmentViewBindingDelegate(FragmentMyInnerBinding::class.java, this)
    /**
     * Every reload path sets this, and the next list or error delivery clears it; while it is
     * true, the next exchangeList emission replaces the adapter contents instead of appending.
     */
    var isRefresh = false
    val exchangeViewModel: CdKeyViewModel by viewModels()

    companion object {
        fun newInstance(arguments: Bundle?): MyExChangeFragment {
            val args = arguments
            val fragment = MyExChangeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Toggles the two views so that only one of the list and the empty view is shown at a time.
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

    override fun initView() {
        super.initView()
        // This registration pairs with the unregister in onDestroyView, so the subscription lasts
        // for the view's lifetime; EventBus throws if the same subscriber is registered twice
        // without unregistering in between.
        EventBus.getDefault().register(this@MyExChangeFragment)
        binding.apply {
            this.rvMy.run {
                adapter = ExchangeAdapter().apply {
                    setFromType(0)
                }
                layoutManager = LinearLayoutManager(requireContext())
            }
            this.refreshLayout.run {
                setRefreshHeader(MyRefreshLottieHeader(requireContext()))
                setEnableLoadMore(true)
                setRefreshFooter(ClassicsFooter(requireContext(), null))
                setOnRefreshListener {
                    isRefresh = true
                    // The page index is reset before the call so that the request starts again
                    // from the first page.
                    exchangeViewModel.mPageIndex = 1
                    exchangeViewModel.getExchangeListSelfBuy()
                }

                // Load-more leaves mPageIndex and isRefresh unchanged, so its result is appended;
                // once hasMoreData is false, no request is made and the footer switches to its
                // no-more-data state instead.
                setOnLoadMoreListener { refreshLayout ->
                    if (exchangeViewModel.hasMoreData) {
                        exchangeViewModel.getExchangeListSelfBuy()
                    } else {
                        (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            }
            this.empty.setContent {
                Column {
                    Image(
                        painter = painterResource(id = R.drawable.empty),
                        contentDescription = "空白页",
                        modifier = Modifier
                            .size(200.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = "啊哦～快去兑换码兑换吧～",
                        fontSize = 16.sp,
                        color = Color(android.graphics.Color.parseColor("#7C7C7C")),
                        modifier = Modifier.padding(
                            start = 48.dp,
                            top = 26.dp,
                            end = 48.dp
                        )
                    )
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        exchangeViewModel.run {
            // On failure, both the refresh and the load-more indicators are stopped because either
            // could be running. The empty view then reflects what the adapter already holds; for
            // example, a failed reload over 10 loaded items keeps the list visible.
            dataError.observe(viewLifecycleOwner) {
                val adapter = binding.rvMy.adapter as ExchangeAdapter
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                emptyControl(adapter.isEmpty)
                isRefresh = false
            }
            exchangeList.observe(viewLifecycleOwner) {
                val adapter = binding.rvMy.adapter as ExchangeAdapter
                // A true flag means a first-page result, which replaces every item; a false flag
                // appends a further page to the existing ones.
                if (isRefresh) {
                    adapter.replaceAll(it)
                    isRefresh = false
                    binding.refreshLayout.finishRefresh()
                } else {
                    adapter.addAll(it)
                    binding.refreshLayout.finishLoadMore()
                }
                emptyControl(adapter.isEmpty)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.fragment_my_inner, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@MyExChangeFragment)
    }

    /**
     * Each return to this fragment reloads from page 1, which discards any pages appended before.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * MAIN mode delivers the event on the main thread, the same thread the LiveData observers run
     * on, so the flag and the page index are changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        debugLog("-----myExchangeFragment onRefresh-----")
        exchangeViewModel.mPageIndex = 1
        isRefresh = true
        exchangeViewModel.getExchangeListSelfBuy()
    }

    fun refresh() {
        isRefresh = true
        exchangeViewModel.mPageIndex = 1
        exchangeViewModel.getExchangeListSelfBuy()
    }
}
