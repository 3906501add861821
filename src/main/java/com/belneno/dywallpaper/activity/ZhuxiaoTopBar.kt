/*
 * Follows the same pattern as SettingTopBar: BackTitle with a fixed title and the theme's topBar
 * color from LocalExtendedColors.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

@Composable
fun ZhuxiaoTopBar() {
    BackTitle(
        title = "账号注销",
        backgroundColor = LocalExtendedColors.current.topBar,
    )
}
