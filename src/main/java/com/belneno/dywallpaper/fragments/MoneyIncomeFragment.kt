/*
 * Shows a paged, pull-to-refresh list of money change history entries filtered by the "type"
 * argument, plus a link that leads either to withdrawal or to earning coins. initData requests the
 * first load. A pull-to-refresh resets the view model's page index to 1 and sets isRefresh so the
 * next result replaces the list. A load-more request is sent only while the view model reports
 * more data. The observers end the matching refresh or load-more animation and swap between the
 * list and the empty placeholder; paging state lives in WalletViewModel.
 */
package com.belneno.dywallpaper.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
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

class MoneyIncomeFragment : BaseFragment() {
    val bind: FragmentMoneyChangeBinding by FragmentViewBindingDelegate(FragmentMoneyChangeBinding::class.java, this)
    val walletViewModel: WalletViewModel by viewModels()

    /**
     * Set only by the refresh listener and cleared by either observer; it decides whether the next
     * list emission replaces the adapter contents or is appended to them.
     */
    var isRefresh=false

    companion object{
        @JvmStatic
        fun getInstance(type: String): MoneyIncomeFragment {
            val fragment = MoneyIncomeFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_money_change, container, false)
    }

    override fun initData() {
        super.initData()

        val type = arguments?.getString("type") ?: ""

        // Same request as getData, using whatever page index the view model currently holds.
        walletViewModel.getMoneyChangeHistory(walletViewModel.mPageIndex, walletViewModel.mPageSize, 2,type)
    }

    override fun initView() {
        super.initView()
        val bind = bind
        bind.rv.adapter = MoneyChangeListAdapter().apply { this.mType=0 }
        bind.rv.layoutManager = LinearLayoutManager(requireContext())

        bind.empty.setContent(ComposableSingletonsMoneyIncomeFragment.emptyPlaceholder)

        bind.refreshLayout.apply {
            this.setRefreshHeader(MyRefreshLottieHeader(requireContext()))
            setEnableLoadMore(true)
            this.setRefreshFooter(ClassicsFooter(requireContext()))
            setOnRefreshListener {
                isRefresh=true
                // Resetting before the fetch makes the refresh ask for page 1 rather than
                // continuing from the last loaded page.
                walletViewModel.mPageIndex =1
                getData()
            }
            setOnLoadMoreListener(OnLoadMoreListener {
                // With no more data, the footer switches to its no-more state and no request is
                // sent.
                if (walletViewModel.hasMoreData) {
                    getData()
                } else {
                    it.finishLoadMoreWithNoMoreData()
                }
            })
        }

        // equals on a nullable String yields false when the argument is missing, so such a
        // fragment gets the earn-coins link.
        val isPromotionCoin= arguments?.getString("type").equals("PROMOTION_COIN")

        debugLog("---income --isPromotionCoin is ${isPromotionCoin}")
        if (isPromotionCoin) {
            bind.tvTixian.text = "去提现>>"
            bind.tvTixian.onClick {

                // A false result stops here, so the withdrawal screen opens only after the phone
                // check passes.
                if (!BoundPhoneTool.controlBoundPhone(requireContext(), true)) {
                    return@onClick
                }

                startActivity(
                    Intent(
                        requireContext(),
                        WithDrawActivity::class.java,
                    ),
                )
            }
        } else {
            bind.tvTixian.text = "去赚金币>>"
            bind.tvTixian.onClick {
                Tool.startSBZ()
            }
        }


    }

    /**
     * Shared by refresh and load-more; paging position comes only from the view model.
     */
    fun getData() {
        val type = arguments?.getString("type") ?: ""
        walletViewModel.getMoneyChangeHistory(walletViewModel.mPageIndex, walletViewModel.mPageSize, 2,type)
    }


    override fun observe() {
        super.observe()
        walletViewModel.moneyChangeList.observe(viewLifecycleOwner) {
            // The cast relies on initView having installed a MoneyChangeListAdapter before
            // observation starts.
            val adapter = bind.rv.adapter as MoneyChangeListAdapter
            if (isRefresh) {
                // For example, if the list holds 40 items and a refresh returns 20, it shows 20; a
                // load-more returning 20 would give 60.
                adapter.replaceAll(it)
                isRefresh=false
                bind.refreshLayout.finishRefresh()
            } else {
                adapter.addAll(it)
                bind.refreshLayout.finishLoadMore()
            }
            // Checked after the update, so an empty refresh result shows the placeholder.
            if (adapter.itemCount == 0) {
                bind.empty.visible()
                bind.rv.invisible()
            } else {
                bind.rv.visible()
                bind.empty.invisible()
            }
        }

        walletViewModel.errorMsg.observe(viewLifecycleOwner) {
            // Clearing the flag on error means a later load-more response is appended instead of
            // replacing the list.
            isRefresh=false
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

    }
}
