/*
 * Shows the given text as a toast using MyFragment's context, which must be attached.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.common.showToast

internal class MyFragmentDuihuanToastHandler(private val fragment: MyFragment) :
        (String) -> Unit {
    override fun invoke(it: String) {
        fragment.requireContext().showToast(it)
    }
}
