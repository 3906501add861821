/*
 * Supplies three no-op composable slots, one ColumnScope and two RowScope; as object vals they are
 * created once, so callers share these instances rather than building new empty lambdas.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by ZhuxiaoCodeDialog
internal object ComposableSingletonsZhuxiaoCodeDialogKt {
    internal val emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    internal val emptyTitle: @Composable RowScope.() -> Unit = {
    }

    internal val emptyRightContent: @Composable RowScope.() -> Unit = {
    }
}
