package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belneno.baseui.component.BackTitle

object ComposableSingletonsCertificationActivityKt {
    /**
     * Real-name certification title bar, with the background fixed to white regardless of theme.
     */
    internal val titleBar: @Composable () -> Unit = {
        BackTitle(
            title = "实名认证",
            backgroundColor = Color.White
        )
    }
}
