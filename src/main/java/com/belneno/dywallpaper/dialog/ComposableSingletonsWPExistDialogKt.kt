package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by WPExistDialog
internal object ComposableSingletonsWPExistDialogKt {
    /**
     * Empty ColumnScope body, shared so every use passes the same instance instead of allocating a
     * new lambda per recomposition. The false flag marks it as not tracked for recomposition.
     */
    internal val emptyContent: @Composable ColumnScope.() -> Unit = {
    }
}
