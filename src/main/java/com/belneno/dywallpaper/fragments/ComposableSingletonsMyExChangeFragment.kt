/*
 * Stores one composable lambda, created once with the object, that shows emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsMyExChangeFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
