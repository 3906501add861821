/*
 * Keeps one empty composable lambda for reuse as a no-op slot.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

internal object ComposableSingletonsHomeActivity {
    internal val emptySlot: @Composable () -> Unit = { }
}
