/*
 * Shows a single fixed text label and nothing else.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun NoEffectPage() {
    Text("NoEffectPage ")
}
