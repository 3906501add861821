package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by ZhuxiaoCodeDialog
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ZhuxiaoCodeDialogKt` {
    /**
     * Empty content slots for ZhuxiaoCodeDialog. Each composableLambdaInstance key must stay
     * unique across these singletons so Compose can tell the lambdas apart.
     */
    internal val lambda_1 = composableLambdaInstance(-827350797, false, @Composable { _: ColumnScope ->
    }) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Empty RowScope slot, kept as a stable instance so callers never see a changed lambda.
     */
    internal val lambda_2 = composableLambdaInstance(-391243285, false, @Composable { _: RowScope ->
    }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3 = composableLambdaInstance(1651291030, false, @Composable { _: RowScope ->
    }) as Function3<RowScope, Composer, Int, Unit>
}
