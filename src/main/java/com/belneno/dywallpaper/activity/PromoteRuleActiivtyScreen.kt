/*
 * Entry composable for the invite-rules page; it takes no arguments and fills the whole screen
 * with one Scaffold.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stateless object, so all callers share one instance.
 */
internal object PromoteRuleActiivtyScreen {
    @Composable
    fun invoke() {
        // Wires the shared top-bar and content lambdas into a full-screen Scaffold. Passing the
        // stored instances keeps their identity the same across recompositions.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = ComposableSingletonsPromoteRuleActiivty.titleBar,
            content = ComposableSingletonsPromoteRuleActiivty.body
        )
    }
}
