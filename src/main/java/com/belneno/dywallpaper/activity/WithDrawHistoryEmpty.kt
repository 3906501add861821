/*
 * Renders the shared emptyView from the page package and adds nothing of its own.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

@Composable
fun WithDrawHistoryEmpty() {
    emptyView()
}
