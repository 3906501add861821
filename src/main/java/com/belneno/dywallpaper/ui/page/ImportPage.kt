/*
 * Builds the import screen as a column that fills its space on the theme's primary color, with
 * onPrimary provided as the default content color for anything drawn inside it.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.belneno.baseui.theme.DyWallpaperTheme

/**
 * 导入页
 */
@Composable
fun ImportPage(
    modifier : Modifier
){
    //TODO 实现导入页面
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colorScheme.onPrimary
    ) {
        // The caller's modifier comes first in the chain, so any padding it carries sits outside
        // the primary background.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Wraps the preview in the app theme with both flags off so it draws with the same color
    // scheme as at runtime.
    DyWallpaperTheme(false, false) {
        
    }
}
