/*
 * Builds the home screen from HomeViewModel state: a Compose row of parent categories, a
 * ViewPager2 with one page per second category, and a popup for jumping to a page. initData starts
 * the category load. observe collects secondCategorys and replaces every pager page, giving each
 * its category and the current recommend category as arguments. The pager and the popup report the
 * chosen page index back to the view model, and the row and popup read their selection from it.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.adapters.MyFragmentStateAdapter
import com.belneno.dywallpaper.common.Constants
import com.belneno.dywallpaper.databinding.FragmentHomeBinding
import com.belneno.dywallpaper.pops.TopBarPopup
import com.belneno.dywallpaper.utils.ext.gone
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Home tab: the parent categories on top, one WPFragment page per second category, and the
 * second-category popup behind imageMore.
 */
class RealFragmentHome : BaseFragment() {

    val binding: FragmentHomeBinding by FragmentViewBindingDelegate(FragmentHomeBinding::class.java, this)
    /**
     * Scoped to this fragment, so the pager callback, the collector, the Compose row and the popup
     * all share one instance.
     */
    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Set in initView and written by the collector in observe, so it must exist before the first
     * emission of secondCategorys.
     */
    lateinit var stateAdapter: MyFragmentStateAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.fragment_home, container, false)
    }

    override fun initView() {
        super.initView()
        // The adapter starts with no pages and gets them only from the collector in observe; it is
        // built with the host activity.
        stateAdapter = MyFragmentStateAdapter(requireActivity(), mutableListOf())
        binding.vp2Home.adapter = stateAdapter
        binding.vp2Home.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Records the visible page so the popup can mark it and a later rebuild of the
                // pages can return to it.
                homeViewModel.updateSecondCategoryIndex(position)
            }
        })
        binding.composeHome.setContent {
            CategoryRow()
        }
        binding.imageMore.onClick {
            // lateinit lets the selection callback refer to the popup it is passed to. Picking an
            // index jumps the pager there without animation and then dismisses that same popup.
            lateinit var topBarPopup: TopBarPopup
            topBarPopup = TopBarPopup(
                requireContext(),
                homeViewModel.secondCategorys,
                homeViewModel.secondCategoryIndex
            ) { index ->
                binding.vp2Home.setCurrentItem(index, false)
                topBarPopup.dismiss()
            }
            topBarPopup.show()
        }
    }

    override fun observe() {
        super.observe()
        // Each second-category list (the parent's "recommend" child left out) becomes the pages;
        // the recommend category goes to every page for its recommend row.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.secondCategorys.collect { categorys ->
                val recommendCategory = homeViewModel.recommendCategory.value
                // Every emission throws away the old pages and builds new WPFragment instances,
                // even for categories that did not change.
                stateAdapter.updateFragments(categorys.map { category ->
                    WPFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(Constants.CATEGORY, category)
                            putSerializable(Constants.CATEGORY_REC, recommendCategory)
                        }
                    }
                })
                // An empty list leaves the shimmer placeholder showing and the pager empty.
                // Otherwise the shimmer is hidden and the pager jumps without animation to the
                // saved index, for example back to page 2 after the pages are rebuilt.
                if (categorys.isNotEmpty()) {
                    binding.shimmerCompose.gone()
                    binding.vp2Home.setCurrentItem(homeViewModel.secondCategoryIndex.intValue, false)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Starts the parent category load; the Compose row and, through the view model, the pages
        // fill in as its state flows emit.
        homeViewModel.getCategory()
    }

    /**
     * The parent categories; choosing one loads its second categories from the first.
     */
    @Composable
    private fun CategoryRow() {
        val scheme = LocalExtendedColors.current
        // collectAsState recomposes the row each time the view model's category list changes.
        val categorys by homeViewModel.categorys.collectAsState()
        LazyRow(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            itemsIndexed(categorys) { index, category ->
                val selected = homeViewModel.parentCategorySelectedIndex == index
                Text(
                    text = category.name ?: "",
                    modifier = Modifier
                        .padding(start = if (index == 0) 15.dp else 0.dp)
                        .clickable {
                            // The page index is reset to 0 before the new second categories load,
                            // so when the collector rebuilds the pages it jumps to the first page
                            // rather than the old index. For example, if page 4 of the first
                            // category is showing, tapping the second category opens its page 0.
                            homeViewModel.updateParentCategoryIndex(index)
                            homeViewModel.updateSecondCategoryIndex(0)
                            homeViewModel.getSecondCategory(index)
                        },
                    color = if (selected) scheme.homeTabSelected else scheme.homeTabUnSelected,
                    fontSize = if (selected) 18.sp else 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
