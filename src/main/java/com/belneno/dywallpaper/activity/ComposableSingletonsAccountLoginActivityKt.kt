/*
 * Keeps three composable lambdas as singleton properties: one that composes Root(), a white 16sp
 * label for a Row, and an empty Row slot.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object ComposableSingletonsAccountLoginActivityKt {
    internal val rootContent: @Composable () -> Unit = { Root() }

    internal val loginLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "登录",
            fontSize = 16.sp,
            color = Color.White
        )
    }

    /**
     * Composes nothing, so any Row slot given this lambda stays empty.
     */
    internal val emptyRow: @Composable RowScope.() -> Unit = { }
}
