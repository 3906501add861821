/*
 * Shows a paged promotion list in a pull-to-refresh RecyclerView, with a Compose placeholder when
 * the list is empty. Refresh and load-more both call the subclass's getListData, and refresh first
 * sets isRefresh and resets the view model's page index to 1. Results arrive through promoteList,
 * where isRefresh picks replace or append. The observer then closes the matching spinner and
 * updates the empty state. Every resume triggers refresh, so the list reloads each time the
 * fragment comes back.
 */
package com.belneno.dywallpaper.fragments

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement.Center
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.adapters.PromoteAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.FragmentMyInnerBinding
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.PromoteViewModel

import com.scwang.smart.refresh.layout.api.RefreshLayout

abstract class BaseFriendPromoteFragment: BaseFragment() {
    val binding: FragmentMyInnerBinding by FragmentViewBindingDelegate(FragmentMyInnerBinding::class.java, this)
    val promoteViewModel: PromoteViewModel by viewModels()
    /**
     * True while a reload from page 1 is pending; it must be set before getListData runs, since
     * the promoteList observer reads it.
     */
    var isRefresh = false

    override fun onResume() {
        super.onResume()
        // Runs after BaseFragment's first-visible check, so every resume, including the first,
        // reloads page 1.
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; binding is first used in initView, which BaseFragment calls
        // from onViewCreated after this view has been returned.
        return inflater.inflate(Layout.fragment_my_inner, container, false)
    }

    override fun initView() {
        super.initView()
        binding.apply {
            rvMy.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = PromoteAdapter()
            }

            refreshLayout.apply {
                setRefreshHeader(MyRefreshLottieHeader(requireContext()))
                setEnableLoadMore(true)
                setRefreshFooter(ClassicsFooter(requireContext(), null))
                setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        isRefresh = true
                        promoteViewModel.mPageIndex = 1
                        getListData()
                    }
                })
                setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // Paging state lives in the view model; when it reports no more data, the
                        // footer switches to its no-more-data state instead of fetching.
                        if (promoteViewModel.hasMoreData) {
                            getListData()
                        } else {
                            (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                        }
                    }
                })
            }

            // Placeholder image and text that emptyControl shows when the adapter holds no items.
            empty.setContent {
                Column(
                    horizontalAlignment = CenterHorizontally,
                    verticalArrangement = Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()

                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_placeholder),
                        contentDescription = null
                    )
                    Text(
                        text = "空空如也",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button
                    )
                }

            }
        }



    }

    override fun observe() {
        super.observe()

        // isRefresh decides replace versus append; it is reset after the replace, so later
        // load-more results append.
        promoteViewModel.promoteList.observe(viewLifecycleOwner) {
            val adapter = binding.rvMy.adapter as PromoteAdapter
            if (isRefresh) {
                adapter.replaceAll(it)
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            } else {
                adapter.addAll(it)
                binding.refreshLayout.finishLoadMore()
            }

            // 空布局控制
            emptyControl(adapter.itemCount == 0)
        }

        // On a failed load both spinners are closed, since this observer cannot tell whether a
        // refresh or a load-more was pending.
        promoteViewModel.errorValue.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * The observer passes adapter.itemCount == 0, so an empty first page shows the placeholder,
     * while an empty appended page leaves earlier items showing.
     */
    fun emptyControl(isEmpty: Boolean){
        if(isEmpty){
            binding.apply {
                rvMy.invisible()
                this.empty.visible()
            }
        }else{
            binding.apply {
                this.empty.invisible()
                rvMy.visible()
            }
        }
    }

    fun refresh(){
        isRefresh = true
        promoteViewModel.mPageIndex = 1
        getListData()
    }

    /**
     * Called for both refresh and load-more; this class only resets mPageIndex to 1, never
     * advances it, and expects the outcome on promoteList or errorValue.
     */
    abstract fun getListData()

}
