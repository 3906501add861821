/*
 * Shows the purchase-record screen's empty state; it holds no state and takes no arguments.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

/**
 * Renders only the shared empty-state view.
 */
internal object MyBuyRecordActivityEmptyState {
    @Composable
    fun invoke() {
        emptyView()
    }
}
