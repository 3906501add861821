/*
 * Base for wallpaper grid screens, built in initView as a three-column list backed by MyWPAdapter
 * inside a SmartRefreshLayout. Pull-to-refresh and load-more both call the subclass's getListData,
 * while MyViewModel holds the page index and the hasMoreData flag. Like taps from the adapter go
 * to WPViewModelNative, and observe writes each returned (position, liked) pair back onto that
 * adapter item. Subclasses must supply getListData and may override hasLikeFuc and isMyLike.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.adapters.MyWPAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.FragmentMyInnerBinding
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.MyViewModel
import com.belneno.dywallpaper.viewmodel.WPViewModelNative

abstract class BaseMyInnerListFragment() : BaseFragment() {

    val binding: FragmentMyInnerBinding by FragmentViewBindingDelegate(FragmentMyInnerBinding::class.java, this)


    /**
     * Runs with mPageIndex reset to 1 on refresh and left unchanged on load more.
     */
    abstract fun getListData()
    open fun hasLikeFuc(): Boolean = true
    lateinit var myAdapter: MyWPAdapter

    /**
     * Set true before every page-one load; the dataError observer clears it.
     */
    var isRefresh = false

    val wpViewModel: MyViewModel by viewModels()
    val wpLikeModel: WPViewModelNative by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.fragment_my_inner, container, false)
    }

    override fun initView() {
        super.initView()

        binding.rvMy.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            myAdapter = MyWPAdapter()
            adapter = myAdapter
            // The adapter passes the item's new state: true calls like, false calls deleteLike,
            // and the position is sent along so the result can be matched to its row in observe.
            myAdapter.onLikeClike = { id, position, isLike ->
                if (isLike) wpLikeModel.like(id, position) else wpLikeModel.deleteLike(
                    id, position
                )
            }
            myAdapter.setHasLikeFun(hasLikeFuc())
        }

        binding.refreshLayout.run {
            setRefreshHeader(MyRefreshLottieHeader(requireContext()))
            setEnableLoadMore(true)
            setRefreshFooter(ClassicsFooter(requireContext(), null))
            setOnRefreshListener {
                isRefresh = true
                wpViewModel.mPageIndex = 1
                getListData()
            }
            setOnLoadMoreListener { refreshLayout ->
                debugLog("======onLoadMore hasMoreData is ${wpViewModel.hasMoreData}")
                // Once hasMoreData is false, the footer stays in its no-more-data state until
                // refresh() clears it with setNoMoreData(false).
                if (wpViewModel.hasMoreData) {
                    getListData()
                } else {
                    (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
        }

        // This placeholder is shown or hidden by emptyControl.
        binding.empty.setContent(ComposableSingletonsBaseMyInnerListFragment.emptyPlaceholder)


    }

    fun refresh() {
        binding.refreshLayout.setNoMoreData(false)
        isRefresh = true
        wpViewModel.mPageIndex = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from another screen, reloads from page 1.
        refresh()
    }

    override fun observe() {
        super.observe()
        wpViewModel.run {
            // Both finish calls run because the error could come from either a refresh or a
            // load-more request.
            dataError.observe(viewLifecycleOwner) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isRefresh = false
            }
        }
        wpLikeModel.run {
            likeValue.observe(viewLifecycleOwner) {
                (binding.rvMy.adapter as MyWPAdapter).let { wpAdapter ->
                    wpAdapter.getData(it.first).apply {
                        isLike = it.second
                        // A like adds one to the count, so 5 becomes 6. An unlike subtracts one,
                        // so 5 becomes 4, except when isMyLike is true, where the item is removed
                        // from the adapter instead.
                        if (it.second) likeCount = likeCount + 1 else {
                            if (isMyLike()) {
                                wpAdapter.remove(it.first)
                            } else {
                                likeCount = likeCount - 1
                            }
                        }
                    }
                    wpAdapter.notifyItemChanged(it.first)
                }
            }
        }
    }

    open fun isMyLike(): Boolean = false

    fun setShowSelected(isShow: Boolean) {
        (binding.rvMy.adapter as MyWPAdapter).setShowSelected(isShow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // myAdapter is lateinit and only assigned in initView.
        myAdapter.releaseResource()
    }

    /**
     * Swaps visibility between the list and the placeholder; the caller decides whether the data
     * is empty.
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

}
