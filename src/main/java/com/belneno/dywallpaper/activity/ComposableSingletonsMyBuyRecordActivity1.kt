package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.emptyView

/**
 * Renders only the shared empty-state view.
 */
internal object ComposableSingletonsMyBuyRecordActivity1 {
    @Composable
    fun invoke() {
        emptyView()
    }
}
