package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belneno.baseui.component.BackTitle

object ComposableSingletonsAliPayBoundActivityKt {
    /**
     * Title bar for Alipay binding, with the background fixed to white regardless of theme.
     */
    internal val titleBar: @Composable () -> Unit = {
        BackTitle(
            title = "支付宝绑定",
            backgroundColor = Color.White
        )
    }
}
