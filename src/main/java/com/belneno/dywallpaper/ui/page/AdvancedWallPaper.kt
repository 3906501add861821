/*
 * Shows only a fixed placeholder text for the advanced wallpaper page.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AdvanceWallPaperPage() {
    Text("advance ")
}
