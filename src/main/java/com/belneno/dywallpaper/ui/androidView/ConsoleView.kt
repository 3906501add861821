/*
 * Wraps the ConsoleViewContent composable in an ordinary Android View, so view-based code can add
 * it to a layout. AbstractComposeView composes it once the view is attached to a window.
 */
package com.belneno.dywallpaper.ui.androidView

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * View page for ContainerActivity (public Context constructor) showing the console screen.
 */
class ConsoleView(context: Context) : AbstractComposeView(context) {
    @Composable
    override fun Content() {
        ConsoleViewContent()
    }
}
