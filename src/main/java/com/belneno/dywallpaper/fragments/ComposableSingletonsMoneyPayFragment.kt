/*
 * Holds a single composable lambda, initialized once with the object, that draws emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsMoneyPayFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
