/*
 * Runs the delete action only while the pager shows page 3, the downloads page. It asks the
 * download fragment to do its delete, sets the shared pop-up state to false, and then calls
 * onDeleted.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding

internal class MyFragmentDeleteHandler(
        private val binding: FragmentMyScrollableBinding,
        private val myDownloadFragment: MyDownloadWPFragment,
        private val showPop: MutableState<Boolean>,
        private val onDeleted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // On any other page the call does nothing, so onDeleted never fires there.
        if (binding.vp2My.getCurrentItem() == 3) {
            myDownloadFragment.doRealDelete()
            showPop.value = false
            onDeleted.invoke()
        }
    }
}
