/*
 * Holds fixed lambdas for the preview page: an empty row slot and two constant CText labels.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreviewWallpaperPage {
    /**
     * @param1 androidx.compose.foundation.layout.RowScope
     */
    @JvmField
    val emptyRow: @Composable (RowScope.() -> Unit) = {
    }

    /**
     * The text never changes, so one shared lambda serves every use.
     */
    @JvmField
    val wechatLabel: @Composable () -> Unit = {
        CText(text = "微信")
    }

    @JvmField
    val alipayLabel: @Composable () -> Unit = {
        CText(text = "支付宝")
    }
}
