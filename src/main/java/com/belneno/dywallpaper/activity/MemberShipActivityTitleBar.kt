/*
 * Supplies the membership screen's back-title bar; it holds no state and reads no composition
 * locals.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belneno.baseui.component.BackTitle

/**
 * Title bar with an empty title on a transparent background.
 */
internal object MemberShipActivityTitleBar {
    @Composable
    fun invoke() {
        BackTitle("", Color.Transparent)
    }
}
