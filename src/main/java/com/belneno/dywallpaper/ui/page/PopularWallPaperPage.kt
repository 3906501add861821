/*
 * Composable page that renders only a static "Popular" text label.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PopularWallPaperPage() {
    Text("Popular")
}
