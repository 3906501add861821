/*
 * Featured wallpapers screen whose whole body is one fixed text label.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 精选页面
 */
@Composable
fun SpecialtyWallPaperPage() {
    Text(text = "Specialty")
}
