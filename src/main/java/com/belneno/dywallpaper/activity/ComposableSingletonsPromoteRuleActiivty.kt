package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * titleBar and body must be initialized before screen runs, since the Scaffold in screen
 * reads them from this object.
 */
object ComposableSingletonsPromoteRuleActiivty {
    internal val titleBar: @Composable () -> Unit = {
        PromoteRuleActiivtyTitleBar.invoke()
    }

    internal val body: @Composable (PaddingValues) -> Unit = { innerPadding ->
        PromoteRuleActiivtyBody.invoke(innerPadding)
    }

    internal val screen: @Composable () -> Unit = {
        PromoteRuleActiivtyScreen.invoke()
    }
}
