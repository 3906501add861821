/*
 * Supplies the personal-info screen's back-title bar, which recolours itself when the provided
 * theme colours change.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

/**
 * Title bar colored from the theme's extended topBar color, read at composition time.
 */
internal object PersonalActivityTitleBar {
    @Composable
    fun invoke() {
        BackTitle("个人信息", LocalExtendedColors.current.topBar)
    }
}
