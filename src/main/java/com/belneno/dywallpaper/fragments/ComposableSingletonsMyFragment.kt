package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable

/**
 * Both lambdas here have empty bodies and draw nothing when invoked.
 */
object ComposableSingletonsMyFragment {
    internal val clearedPopOnRecordTab: @Composable () -> Unit = {  }

    /**
     * Also empty; a separate instance from clearedPopOnRecordTab, though equal in behaviour.
     */
    internal val clearedPopOnOtherTabs: @Composable () -> Unit = {  }
}
