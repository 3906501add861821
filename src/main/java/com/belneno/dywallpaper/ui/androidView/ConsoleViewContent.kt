/*
 * Exposes the console page as a composable entry point with no extra layout.
 */
package com.belneno.dywallpaper.ui.androidView

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.ConsolePage

@Composable
fun ConsoleViewContent() {
    ConsolePage()
}
