/*
 * Shows a paged list of money-change records for one "type" string taken from the fragment
 * arguments, loading pages through WalletViewModel into a RecyclerView inside a pull-to-refresh
 * layout. initData requests the first page, the refresh and load-more listeners request later
 * pages through getData, and observe receives each result. The isRefresh flag, shared by the
 * listeners and the observer, decides whether a result replaces the list or is appended to it. The
 * label and target of the link above the list also depend on the type argument.
 */
package com.belneno.dywallpaper.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.activity.WithDrawActivity
import com.belneno.dywallpaper.adapters.MoneyChangeListAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.FragmentMoneyChangeBinding
import com.belneno.dywallpaper.tool.BoundPhoneTool
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.WalletViewModel
import kotlin.jvm.JvmStatic

class MoneyPayFragment : BaseFragment() {

    val bind: FragmentMoneyChangeBinding by FragmentViewBindingDelegate(FragmentMoneyChangeBinding::class.java, this)
    /**
     * Set only by pull-to-refresh and cleared when a list or error result arrives; while true, the
     * next list result replaces the adapter contents instead of being appended.
     */
    var isRefresh = false
    /**
     * Sends the view model's current page index and size with the type argument, or an empty
     * string when there are no arguments or no type. The index is used as the view model holds it,
     * so the refresh listener resets it to 1 before calling here.
     */
    fun getData() {
        debugLog("------getMoneyChangeHistory ------")
        walletViewModel.apply {
            getMoneyChangeHistory(
                mPageIndex,
                mPageSize,
                1,
                arguments?.getString("type") ?: ""
            )
        }
    }


    val walletViewModel: WalletViewModel by viewModels()
    /**
     * Issues the first request with the same arguments as getData; isRefresh is still false, so
     * the result is appended to the empty adapter.
     */
    override fun initData() {
        super.initData()
        walletViewModel.getMoneyChangeHistory(
            walletViewModel.mPageIndex,
            walletViewModel.mPageSize,
            1,
            arguments?.getString("type") ?: ""
        )
    }

    override fun initView() {
        super.initView()
        bind.apply {
            rv.adapter = MoneyChangeListAdapter().apply {
                setType(1)
            }
            rv.layoutManager = LinearLayoutManager(requireContext())
            empty.setContent(ComposableSingletonsMoneyPayFragment.emptyPlaceholder)
            refreshLayout.apply {
                setRefreshHeader(MyRefreshLottieHeader(requireContext()))
                setEnableLoadMore(true)
                setRefreshFooter(ClassicsFooter(requireContext(), null))
                setOnRefreshListener {
                    debugLog("----onRefresh----mPageIndex is ${walletViewModel.mPageIndex}--")
                    isRefresh = true
                    walletViewModel.mPageIndex = 1
                    getData()
                }
                setOnLoadMoreListener {
                    debugLog("======onLoadMore hasMoreData is ${walletViewModel.hasMoreData}")
                    // When the view model reports no more data, the footer switches to its
                    // no-more-data state instead of sending another request.
                    if (walletViewModel.hasMoreData) {
                        getData()
                    } else {
                        (it as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
        // Only the "PROMOTION_COIN" type leads to WithDrawActivity; every other type, including a
        // missing one, gets the other label and Tool.startSBZ.
        if (arguments?.getString("type") == "PROMOTION_COIN") {
            bind.tvTixian.text = "去提现>>"
            bind.tvTixian.onClick {

                // If controlBoundPhone returns false, the click ends here and WithDrawActivity is
                // not started.
                if (!BoundPhoneTool.controlBoundPhone(
                        requireContext(),
                        true
                    )
                ) {
                    return@onClick
                }
                startActivity(Intent(requireContext(), WithDrawActivity::class.java))
            }
        } else {
            bind.tvTixian.text = "去赚金币>>"
            bind.tvTixian.onClick {
                Tool.startSBZ()
            }
        }


    }

    override fun observe() {
        super.observe()
        // Each result is replaced or appended, and then the matching refresh or load-more
        // indicator is finished. The placeholder and the list then swap visibility by itemCount,
        // so a refresh returning zero items shows the placeholder.
        walletViewModel.moneyChangeList.observe(viewLifecycleOwner, Observer {
            (bind.rv.adapter as MoneyChangeListAdapter).apply {
                if (isRefresh) {
                    replaceAll(it)
                    isRefresh = false
                    bind.refreshLayout.finishRefresh()
                } else {
                    addAll(it)
                    bind.refreshLayout.finishLoadMore()
                }
                if (itemCount == 0) {
                    bind.empty.visible()
                    bind.rv.invisible()
                } else {
                    bind.rv.visible()
                    bind.empty.invisible()
                }
            }
        })
        // Both indicators are stopped because the failing request may have come from either one,
        // and isRefresh is cleared so the next successful result is appended.
        walletViewModel.errorMsg.observe(viewLifecycleOwner, Observer {
            isRefresh = false
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_money_change, container, false)
    }

    companion object {

        @JvmStatic
        fun getInstance(type: String): MoneyPayFragment {
            val fragment = MoneyPayFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
