/*
 * Handles a click on the tab action. On page 3 it flips MyFragment's delete mode and keeps the
 * shared pop-up state, the compose view's visibility, the download fragment's selection mode and
 * the button label in step with it. On page 0 it opens MyBuyRecordActivity; on other pages it does
 * nothing.
 */
package com.belneno.dywallpaper.fragments

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.activity.MyBuyRecordActivity
import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.visible
import kotlin.jvm.internal.Ref

internal class MyFragmentTabClickHandler(
        private val binding: FragmentMyScrollableBinding,
        private val fragment: MyFragment,
        private val showPop: Ref.ObjectRef<MutableState<Boolean>>
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Page 3 is the downloads page: toggle delete mode there
        if (binding.vp2My.getCurrentItem() == 3) {
            fragment.showDelete = !fragment.showDelete
            // The ObjectRef is read at click time, so the write goes into whatever state object
            // the fragment currently holds.
            showPop.element.value = fragment.showDelete
            if (fragment.showDelete) {
                fragment.binding.composeView.visible()
            } else {
                fragment.binding.composeView.invisible()
            }
            fragment.myDownloadFragment.setShowSelected(fragment.showDelete)
            binding.tvDelete.setText(if (fragment.showDelete) "完成" else "删除")
            // The content is set again on every toggle, so it is built with the current showPop
            // state.
            binding.composeView.setContent(ShowPopContent(fragment, showPop, binding))
        } else if (binding.vp2My.getCurrentItem() == 0) {
                fragment.startActivity(
                        Intent(fragment.requireContext(), MyBuyRecordActivity::class.java))
            }
    }
}
