package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Single empty composable kept as a shared instance for the home screen.
 */
internal object ComposableSingletonsHomeActivity {
    internal val lambda_1 = composableLambdaInstance(
        key = -523946874,
        tracked = false,
        block = @Composable { },
    ) as @Composable () -> Unit
}
