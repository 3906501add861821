package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambda instances used by ZhuxiaoDialog
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ZhuxiaoDialogKt` {
    internal val lambda_1 = composableLambdaInstance(1662020179, false, @Composable { _: ColumnScope ->
    }) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_2 = composableLambdaInstance(1957911371, false, @Composable { _: RowScope ->
    }) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Fixed white 14sp label with 16dp horizontal padding. It does not read theme colours, so it
     * relies on a darker background behind it.
     */
    internal val lambda_3 = composableLambdaInstance(-113218126, false, @Composable { _: BoxScope ->
        Text("注销", modifier = Modifier.padding(horizontal = 16.dp), Color.White, 14.sp)
    }) as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Empty RowScope slot, distinct from lambda_2 only by its key.
     */
    internal val lambda_4 = composableLambdaInstance(542181057, false, @Composable { _: RowScope ->
    }) as Function3<RowScope, Composer, Int, Unit>
}
