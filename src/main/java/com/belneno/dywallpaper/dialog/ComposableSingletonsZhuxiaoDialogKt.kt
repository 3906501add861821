/*
 * Provides pre-built composable slots: one empty column slot, two empty row slots, and a Box label
 * showing white text with 16dp horizontal padding. As object vals, each lambda is created once and
 * shared.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambda instances used by ZhuxiaoDialog
internal object ComposableSingletonsZhuxiaoDialogKt {
    internal val emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    internal val emptyTitle: @Composable RowScope.() -> Unit = {
    }

    /**
     * The arguments after the named modifier are positional, so Color.White sets the text color
     * and 14.sp sets the font size, following Text's parameter order.
     */
    internal val cancelAccountLabel: @Composable BoxScope.() -> Unit = {
        Text("注销", modifier = Modifier.padding(horizontal = 16.dp), Color.White, 14.sp)
    }

    /**
     * Empty RowScope slot, distinct from emptyTitle only by its key.
     */
    internal val emptyRightContent: @Composable RowScope.() -> Unit = {
    }
}
