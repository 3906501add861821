/*
 * Settings screen whose whole body is one fixed text label.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 设置页面
 */
@Composable
fun SettingPage() {
    Text(text = "SettingPage ")
}
