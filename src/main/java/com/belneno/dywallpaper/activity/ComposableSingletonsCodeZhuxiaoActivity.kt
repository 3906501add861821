/*
 * Singleton composable slots: a BackTitle header and an empty row slot.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

internal object ComposableSingletonsCodeZhuxiaoActivity {
    /**
     * Reads the top-bar colour from LocalExtendedColors during composition, so it follows the
     * current theme.
     */
    internal val titleBar: @Composable () -> Unit = {
            BackTitle(
                title = "账号注销",
                backgroundColor = LocalExtendedColors.current.topBar,
            )
        }

    internal val emptyRow: @Composable RowScope.() -> Unit = { }
}
