/*
 * Holds one empty-state composable lambda, created once and reused on every call.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

object ComposableSingletonsMyBuyRecordActivity {
    internal val emptyState: @Composable () -> Unit = {
        MyBuyRecordActivityEmptyState.invoke()
    }
}
