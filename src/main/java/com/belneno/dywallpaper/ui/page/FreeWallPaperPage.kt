/*
 * Renders only a fixed text label as the free wallpaper page.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun FreeWallPaperPage(){
    Text(text = "free ")
}
