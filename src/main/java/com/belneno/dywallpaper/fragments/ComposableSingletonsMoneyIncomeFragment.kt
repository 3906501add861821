/*
 * Keeps one composable lambda, built once when the object loads, that renders emptyView.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

object ComposableSingletonsMoneyIncomeFragment {
    internal val emptyPlaceholder: @Composable () -> Unit = { emptyView() }
}
