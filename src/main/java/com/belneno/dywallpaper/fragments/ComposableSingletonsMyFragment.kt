package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable

/**
 * Both lambdas here have empty bodies and draw nothing when invoked.
 */
object ComposableSingletonsMyFragment {
    internal val lambda_1: @Composable () -> Unit = {  }

    /**
     * Also empty; a separate instance from lambda_1, though equal in behaviour.
     */
    internal val lambda_2: @Composable () -> Unit = {  }
}
