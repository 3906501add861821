/*
 * Passes a select-all toggle to the download fragment, but only while the pager shows page 3; on
 * other pages the change is ignored.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding

internal class MyFragmentSelectAllHandler(
        private val binding: FragmentMyScrollableBinding,
        private val myDownloadFragment: MyDownloadWPFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (binding.vp2My.getCurrentItem() == 3) {
            myDownloadFragment.constrolAllSelected(checked)
        }
    }
}
