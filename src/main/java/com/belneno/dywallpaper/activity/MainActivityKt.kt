@file:JvmName("MainActivityKt")

package com.belneno.dywallpaper.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belneno.baseui.component.CommonTitleBar

/**
 * 页面顶部标题栏
 */
@Composable
private fun TitleBar() {
    // Private to this file; the icon slots render their paths as plain Text, not images.
    CommonTitleBar(
        title = { Text("title") },
        navIcon = { Text("assets/src/arrow_left_1.png") },
        rightActions = { Text("assets/src/penetrate.webp") }
    )
}
