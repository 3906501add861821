/*
 * Holds composable lambdas as properties of one object, so each is created once and the same
 * instance can be reused. Both read LocalExtendedColors while composing, so their colours follow
 * the current theme.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

object ComposableSingletonsAccountAboutActivityKt {
    /**
     * Title bar for the account security screen; its background follows the theme's topBar colour
     * rather than a fixed value.
     */
    internal val titleBar: @Composable () -> Unit = {
        BackTitle(
            title = "账号安全",
            backgroundColor = LocalExtendedColors.current.topBar
        )
    }

    /**
     * The BoxScope receiver makes this usable only inside a Box, where align centres the label and
     * the 20dp vertical padding adds height around the text.
     */
    internal val logoutLabel: @Composable BoxScope.() -> Unit = {
        Text(
            text = "退出",
            modifier = Modifier.align(alignment = Alignment.Center)
                .padding(vertical = 20.dp),
            fontSize = 16.sp,
            color = LocalExtendedColors.current.textColor
        )
    }
}
