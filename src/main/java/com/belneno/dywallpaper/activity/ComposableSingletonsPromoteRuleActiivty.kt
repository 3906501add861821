package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * lambda_1 and lambda_2 must be initialized before lambda_3 runs, since the Scaffold in lambda_3
 * reads them from this object.
 */
object ComposableSingletonsPromoteRuleActiivty {
    internal val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsPromoteRuleActiivty1.invoke()
    }

    internal val lambda_2: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ComposableSingletonsPromoteRuleActiivty2.invoke(innerPadding)
    }

    internal val lambda_3: @Composable () -> Unit = {
        ComposableSingletonsPromoteRuleActiivty3.invoke()
    }
}
