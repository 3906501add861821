package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreviewWallpaperPage {
    /**
     * @param1 androidx.compose.foundation.layout.RowScope
     */
    @JvmField
    val lambda_1: @Composable (RowScope.() -> Unit) = {
    }

    /**
     * Fixed label for the WeChat option; having no captured state, it is created once and shared.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        CText(text = "微信")
    }

    /**
     * Fixed label for the Alipay option, shared the same way.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        CText(text = "支付宝")
    }
}
