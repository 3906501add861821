/*
 * Draws the shared BackTitle bar with a fixed title and a background color read from
 * LocalExtendedColors.current.topBar during composition.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

@Composable
fun SettingTopBar() {
    BackTitle(
        title = "设置",
        backgroundColor = LocalExtendedColors.current.topBar,
    )
}
