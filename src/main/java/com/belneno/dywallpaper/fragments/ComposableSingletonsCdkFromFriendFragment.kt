/*
 * Stores one composable lambda, initialized once with the object, whose only call is emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsCdkFromFriendFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
