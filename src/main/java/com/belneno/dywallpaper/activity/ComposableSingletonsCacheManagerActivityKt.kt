package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

object ComposableSingletonsCacheManagerActivityKt {
    /**
     * Cache management title bar, its background from the theme's topBar colour.
     */
    internal val titleBar: @Composable () -> Unit = {
        BackTitle(
            title = "缓存管理",
            backgroundColor = LocalExtendedColors.current.topBar
        )
    }
}
