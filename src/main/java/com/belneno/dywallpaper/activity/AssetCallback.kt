/*
 * Callback that copies the cached asset's promotionCoinNum into a float Compose state, using 0
 * when either is null.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

import com.belneno.dywallpaper.Core

class AssetCallback(
    private val yue: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        updateYue(yue, Core.asset.value?.promotionCoinNum)
    }


}

private fun updateYue(yue: MutableState<Float>, value: Float?) {
    yue.value = value ?: 0f
}
