/*
 * Holds one composable lambda, created once with the object, that emits no UI.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable

object ComposableSingletonsHomeFragment {
    internal val emptyContent: @Composable () -> Unit = {  }
}
