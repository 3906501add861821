/*
 * Supplies the invite-rules top bar through BackTitle; it holds no state and takes no arguments.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belneno.baseui.component.BackTitle

/**
 * Title bar with a transparent background, so the content behind it shows through.
 */
internal object PromoteRuleActiivtyTitleBar {
    @Composable
    fun invoke() {
        BackTitle("邀请规则", Color.Transparent)
    }
}
