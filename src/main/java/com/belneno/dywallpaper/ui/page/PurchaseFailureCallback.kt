/*
 * Purchase failure handler that only clears the loading flag and ignores the code and message.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState

internal class PurchaseFailureCallback(
    private val showLoading: MutableState<Boolean>
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        showLoading.value = false
    }
}
