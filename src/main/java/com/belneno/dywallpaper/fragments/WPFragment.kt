/*
 * Shows one category's wallpapers in a two-column grid, with a full-width recommendation row at
 * position 0, and pages them in from WPViewModelNative. initData requests the first category and
 * recommend pages. initView wires the adapter callbacks, the grid, the empty view and
 * pull-to-refresh. observe applies the view model's results to the adapter. isRefresh and
 * mIsLoading are shared by the listeners and observers: the first decides whether the next
 * category result replaces or appends, and the second blocks duplicate scroll-triggered page
 * requests. Teardown detaches listeners in onDestroyView, then releases the adapter and view model
 * in onDestroy.
 */
package com.belneno.dywallpaper.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnetra.wallpaperservice.WallpaperLoader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.belneno.common.log.debugLog
import com.belneno.baseui.component.CImage
import com.belneno.baseui.theme.DyWallpaperTheme
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.adapters.NewCategoryWPAdapter
import com.belneno.dywallpaper.adapters.header.MyRefreshLottieHeader
import com.belneno.dywallpaper.databinding.WpFragmentBinding
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.utils.ext.gone
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.WPViewModelNative
import java.io.File
import java.lang.ref.WeakReference

class WPFragment : BaseFragment() {

    private val binding: WpFragmentBinding by FragmentViewBindingDelegate(WpFragmentBinding::class.java, this)
    val wpViewModel by viewModels<WPViewModelNative>()

    /**
     * category drives the paged grid and categoryRec only the recommendation row. Each request
     * site skips its call when its value is null.
     */
    var category: Category? = null
    var categoryRec: Category? = null

    lateinit var categoryWPAdapter: NewCategoryWPAdapter
    /**
     * Set only by pull-to-refresh, so the next categoryWPValue result replaces the list. It is
     * cleared when that result arrives or when a failure is reported.
     */
    var isRefresh = false
    /**
     * Set only by the scroll-triggered load. It is cleared by an appended category result, by a
     * failure, or by a refresh.
     */
    var mIsLoading = false

    /**
     * Every category and recommend request asks for this many items.
     */
    private val pageSize = 20

    /**
     * The scroll listener reaches the fragment only through this reference when it pauses or
     * resumes Glide.
     */
    val fragmentRef = WeakReference(this)

    var onScrollListener = object : RecyclerView.OnScrollListener() {
        // Glide requests for this fragment are paused while the list is dragged or settling, and
        // resumed once it is idle. This way images are not fetched for rows that only fly past.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            fragmentRef.get()?.let {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(it).resumeRequests()
                } else {
                    Glide.with(it).pauseRequests()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            // Paging runs only under a GridLayoutManager, which initView installs; any other
            // layout manager would turn scroll paging off.
            if (layoutManager is GridLayoutManager) {
                val gridLayoutManager = layoutManager
                val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                // Start loading the next page a few items before the end of the list
                if (dy > 0) {
                    // Fires once the last visible position reaches itemCount minus 9, so a fast
                    // fling past that position still loads; mIsLoading keeps it to one request.
                    if (lastVisibleItemPosition >= gridLayoutManager.itemCount - 9) {
                        // Example: with itemCount 41 the threshold is 32, so every scroll from
                        // position 32 down re-enters here, and only the first passes this guard
                        // until the result or a failure clears it. The next page number is read
                        // from wpViewModel.mPageIndex, not kept here.
                        if (!mIsLoading) {
                            category?.also {
                                debugLog("-------to loadMore data hasMoreData is ${wpViewModel.hasMoreData}")
                                if (wpViewModel.hasMoreData) {
                                    mIsLoading = true
                                    wpViewModel.getCategoryWP(it.wallpaperApi,
                                        it.id.toString(),
                                        wpViewModel.mPageIndex,
                                        pageSize)
                                }else {
                                    // When the view model reports no further pages, the footer
                                    // switches to its no-more-data state instead of issuing a
                                    // request.
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The empty view shows only when both lists have been delivered and both are empty. If either
     * LiveData has no value yet, the grid stays visible. The empty view is made invisible rather
     * than gone, so it keeps its layout space.
     */
    private fun showEmpty() {
        val categoryWPValue = wpViewModel.categoryWPValue.value
        val recommendWPValue = wpViewModel.recommendWPValue.value
        if (categoryWPValue != null && categoryWPValue.size == 0 && recommendWPValue != null && recommendWPValue.size == 0) {
            binding.empty.visible()
            binding.rvWp.gone()
        } else {
            binding.rvWp.visible()
            binding.empty.invisible()
        }
    }

    override fun initData() {
        super.initData()
        // The "category" argument must be present: casting a missing value to the non-null
        // Category throws. "category_rec" is optional.
        category = arguments?.get("category") as Category
        categoryRec = arguments?.get("category_rec") as Category?
        category?.also {
            // The first page is always requested as page 1 here, independent of mPageIndex.
            wpViewModel.getCategoryWP(it.wallpaperApi, it.id.toString(), 1, pageSize)
        }
        categoryRec?.also {
            debugLog("-------recommendWP wallPaperApi is ${categoryRec?.wallpaperApi}")
            wpViewModel.getRecommendWP(it.wallpaperApi, it.id.toString(), 1, pageSize)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        categoryWPAdapter = NewCategoryWPAdapter().apply {
            // hasLike is the requested new state. The row itself is updated later, in the
            // likeValue observer, once the view model reports back.
            onLikeClike = { wallPaperId, position, hasLike ->
                if (hasLike) {
                    wpViewModel.like(wallPaperId, position)
                }else {
                    wpViewModel.deleteLike(wallPaperId, position)
                }
            }
            // The item is downloaded from its completed URL. Progress is stored as a fraction at
            // data index position - 1, which skips the header row; for example, 512 of 2048 bytes
            // gives 0.25, and then the row is redrawn. A non-null file path is then installed, and
            // only a successful install marks the item as existing locally. A null path ends with
            // no change.
            onDownloadClick = { wpBean, position ->
                WallpaperLoader.downloadWallpaper(wpBean.resDownloadUrl.toCompleteUrl(), { totalSize, currentSize ->
                    run {
                        getData(position - 1).downloadProgress = (currentSize * 1F / totalSize * 1F)
                        notifyItemChanged(position)
                    }

                }) { filePath, _ ->
                    filePath?.let {
                        WallpaperLoader.installWallpaper(File(it), wpBean) { s, msg ->
                            debugLog("------comp bool is $s  msg is  $msg")
                            if (s) {
                                wpBean.localExist = true
                                notifyItemChanged(position)
                            }
                        }
                    }

                }
            }
            // The item is marked as existing locally and redrawn before the preview screen is
            // opened with its id and preview image.
            onWPClick = { wpBean, position ->
                wpBean.localExist = true
                notifyItemChanged(position)
                Tool.startPreviewWallpaper(
                    requireContext(),
                    wpBean.id,
                    wpBean.previewImage
                )
            }

        }
        binding.rvWp.run {
            // Position 0 spans both columns for the recommendation row, and every other position
            // takes one column, so wallpapers pair up two per row.
            layoutManager = GridLayoutManager(this@WPFragment.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) 2 else 1
                    }
                }

            }
            adapter = categoryWPAdapter
            // The listener is removed again in onDestroyView.
            addOnScrollListener(onScrollListener)
        }
        // The empty state is Compose content. Its help link opens the help page using the
        // composition's context.
        binding.empty.setContent {
            val context = LocalContext.current
            DyWallpaperTheme {
                Head(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    onHelpClick = {
                        Tool.openHelperPage(context)
                    }
                )
            }
        }

        binding.refreshLayout.apply {
            setRefreshHeader(MyRefreshLottieHeader(requireContext()))
            // Footer-driven load-more is turned off, so the scroll listener is the path that
            // requests further pages. The load-more listener below stays registered regardless.
            setEnableLoadMore(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setRefreshFooter(ClassicsFooter(requireContext()))
            // A refresh resets mPageIndex to 1 and sets isRefresh so the category result replaces
            // the list. It also clears mIsLoading so an unfinished append cannot block later
            // scroll paging. Recommendations are always reloaded from page 1.
            setOnRefreshListener {
                isRefresh = true
                mIsLoading = false
                debugLog("----category is $category categoryRec is $categoryRec")
                category?.also {
                    wpViewModel.mPageIndex = 1
                    wpViewModel.getCategoryWP(it.wallpaperApi, it.id.toString(), wpViewModel.mPageIndex, pageSize)
                }
                categoryRec?.also {
                    wpViewModel.getRecommendWP(it.wallpaperApi, it.id.toString(), 1, pageSize)
                }

            }
            // Follows the same path as the scroll listener, but without setting or checking
            // mIsLoading.
            setOnLoadMoreListener {
                category?.also {
                    debugLog("-------to loadMore data hasMoreData is ${wpViewModel.hasMoreData}")
                    if (wpViewModel.hasMoreData) {
                        wpViewModel.getCategoryWP(it.wallpaperApi,
                            it.id.toString(),
                            wpViewModel.mPageIndex,
                            pageSize)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                }
            }
        }
    }

    override fun observe() {
        super.observe()
        with(wpViewModel) {
            // A refresh result replaces the list and ends the refresh spinner. Any other result is
            // appended, ends load-more and clears mIsLoading. Either way, the empty state is
            // checked again.
            categoryWPValue.observe(viewLifecycleOwner) {
                if (isRefresh) {
                    categoryWPAdapter.replaceAll(it)
                    isRefresh = false
                    binding.refreshLayout.finishRefresh()
                } else {
                    mIsLoading = false
                    categoryWPAdapter.addAll(it)
                    binding.refreshLayout.finishLoadMore()
                }
                showEmpty()
            }
            // On failure, both refresh and load-more are finished so neither spinner stays stuck.
            // isRefresh is cleared so a later result appends rather than replaces. mIsLoading is
            // cleared too, so scrolling can request the page again.
            dataFailValue.observe(viewLifecycleOwner) {

                if (it) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    isRefresh = false
                    mIsLoading = false
                }

            }
            recommendWPValue.observe(viewLifecycleOwner) {
                // A null list leaves the header row untouched, but the empty state is still
                // re-evaluated.
                it?.let { list ->
                    categoryWPAdapter.fillRecomendList(list)
                }
                showEmpty()
            }
            likeValue.observe(viewLifecycleOwner) {
                // it.first is the adapter position (row 0 is the recommend header, so the data index
                // is one less) and it.second is the new like state. The count moves by one in the
                // matching direction, then only that row is redrawn.
                categoryWPAdapter.getData(it.first - 1).also { wallPaperBean ->
                    wallPaperBean.isLike = it.second
                    if (it.second) {
                        wallPaperBean.likeCount = wallPaperBean.likeCount + 1
                    } else {
                        wallPaperBean.likeCount = wallPaperBean.likeCount - 1
                    }
                }
                // Only the changed row is redrawn, using the adapter position as delivered.
                categoryWPAdapter.notifyItemChanged(it.first)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(Layout.wp_fragment, container, false)


    /**
     * Runs after onDestroyView, releasing the adapter's and view model's resources once the
     * fragment itself goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        debugLog("---------WPFragment onDestroy----")
        categoryWPAdapter.releaseResource()
        wpViewModel.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this specific listener is removed, clearOnScrollListeners drops any others too.
        binding.rvWp.removeOnScrollListener(onScrollListener)
        binding.rvWp.clearOnScrollListeners()
        // onWPClick becomes a no-op, so a late click cannot reach requireContext after the view is
        // gone. The like and download callbacks stay in place.
        categoryWPAdapter.onWPClick = { _, _ -> }
        binding.refreshLayout.setOnRefreshListener(null)
        binding.refreshLayout.setOnLoadMoreListener(null)
    }
}

/**
 * The empty grid: the placeholder and, below it, a link to the help page.
 */
@Composable
fun Head(modifier: Modifier, onHelpClick: () -> Unit) {
    // The image and both texts are centred on both axes, and only the last Text responds to
    // clicks.
    Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        CImage(res = Mipmap.empty)
        Text(text = "空空如也~~", color = Color(0xFF858A95), fontSize = 12.sp)
        Text(
            text = "查看帮助",
            modifier = Modifier.padding(top = 8.dp).clickable(onClick = onHelpClick),
            color = Color(0xFF3399FD),
            fontSize = 12.sp
        )
    }
}
