/*
 * Provides two no-op composable lambdas, one column-scoped and one row-scoped, for empty content
 * and title slots.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExChangeSuccessDialog {
    internal var emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    internal var emptyTitle: @Composable RowScope.() -> Unit = {
    }
}
