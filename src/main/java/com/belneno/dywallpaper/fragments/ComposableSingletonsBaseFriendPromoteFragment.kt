/*
 * Holds one composable lambda, built once when the object initializes, that draws emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsBaseFriendPromoteFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
