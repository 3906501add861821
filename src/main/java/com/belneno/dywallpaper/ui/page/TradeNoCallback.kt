/*
 * Copies the trade number reported by a purchase into the shared tradeNoState.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState

internal class TradeNoCallback(
    private val tradeNoState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(tradeNo: String) {
        tradeNoState.value = tradeNo
    }
}
