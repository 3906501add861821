package com.belneno.dywallpaper.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import com.belneno.common.showToast

/**
 * Hides the loading indicator on failure and shows the message; the code is not shown.
 */
internal class PurchaseFailureCallback(
    private val context: Context,
    private val showLoading: MutableState<Boolean>
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        context.showToast(message)
        showLoading.value = false
    }
}
