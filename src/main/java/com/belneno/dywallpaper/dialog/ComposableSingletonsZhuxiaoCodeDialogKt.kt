package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by ZhuxiaoCodeDialog
internal object ComposableSingletonsZhuxiaoCodeDialogKt {
    /**
     * Empty content slots for ZhuxiaoCodeDialog. Each composableLambdaInstance key must stay
     * unique across these singletons so Compose can tell the lambdas apart.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * Empty RowScope slot, kept as a stable instance so callers never see a changed lambda.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
    }
}
