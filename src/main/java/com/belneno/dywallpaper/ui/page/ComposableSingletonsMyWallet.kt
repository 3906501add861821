/*
 * Holds shared lambdas for a pager: an empty content slot and a page renderer.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object ComposableSingletonsMyWallet {
    @JvmField
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * @param1 androidx.compose.foundation.pager.PagerScope
     * @param2 kotlin.Int
     */
    @JvmField
    val walletPage: @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            // Only indices 0 and 1 draw anything, because the when has no else branch.
            0 -> walletDetail()
            1 -> ExpendDetail()
        }
    }
}
