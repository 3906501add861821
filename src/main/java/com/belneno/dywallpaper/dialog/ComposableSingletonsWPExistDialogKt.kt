package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by WPExistDialog
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$WPExistDialogKt` {
    /**
     * Empty ColumnScope body, shared so every use passes the same instance instead of allocating a
     * new lambda per recomposition. The false flag marks it as not tracked for recomposition.
     */
    internal val lambda_1 = composableLambdaInstance(-2076688045, false, @Composable { _: ColumnScope ->
    }) as Function3<ColumnScope, Composer, Int, Unit>
}
