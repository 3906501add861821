/*
 * Keeps a single composable lambda, created once with the object, that renders emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsBaseMyInnerListFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
