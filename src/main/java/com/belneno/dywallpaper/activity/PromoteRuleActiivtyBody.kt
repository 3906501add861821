/*
 * Supplies the content slot of the invite-rules Scaffold; invoke takes the PaddingValues that the
 * Scaffold hands its content.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PromoteRuleActiivtyBody {
    /**
     * Stateless, so every screen shares this one object.
     */
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        // Only the top inset is honored, so the content starts below the top bar. The bottom
        // padding from the scaffold is dropped.
        Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
        }
    }
}
