/*
 * Keeps composable lambdas for the send dialog: empty column-scoped and row-scoped slot bodies,
 * plus a box-scoped copy label.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.copyStyle

internal object ComposableSingletonsSendFCDKDialog {
    internal var emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    internal var emptyTitle: @Composable RowScope.() -> Unit = {
    }

    /**
     * Draws only the text; its look comes wholly from the shared copyStyle.
     */
    internal var copyLabel: @Composable BoxScope.() -> Unit = {
        Text(
            text = "复制",
            style = copyStyle,
        )
    }
}
