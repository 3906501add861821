/*
 * Success handler that stores the CdKeyBean's code in cdkCode, sets showGetLoading to true and
 * clears showLoading, so the two loading flags swap.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.entity.CdKeyBean

internal class PreviewWallpaperCdKeyCallback(
    private val showLoading: MutableState<Boolean>,
    private val cdkCode: MutableState<String?>,
    private val showGetLoading: MutableState<Boolean>,
) : (CdKeyBean) -> Unit {
    override fun invoke(bean: CdKeyBean) {
        cdkCode.value = bean.code
        showGetLoading.value = true
        showLoading.value = false
    }
}
