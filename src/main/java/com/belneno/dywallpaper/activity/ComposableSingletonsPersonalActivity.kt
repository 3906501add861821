package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

object ComposableSingletonsPersonalActivity {
    /**
     * Single shared instance that delegates to the personal-info title bar.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsPersonalActivity1.invoke()
    }
}
