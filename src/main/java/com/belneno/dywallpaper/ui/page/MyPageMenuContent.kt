/*
 * Builds composable content with two white 16sp labels that share one MutableIntState. Tapping the
 * first label sets it to 0 and tapping the second sets it to 1, so any composable that reads
 * selectedPage switches between them.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The content is returned as a lambda, so the caller must invoke it inside a composition, and the
 * hosting layout places the labels.
 */
internal fun MyPageMenuContent(
    selectedPage: MutableIntState
): @Composable () -> Unit = {
        Text(
            text = "我的下载",
            modifier = Modifier
                .padding(end = 34.dp)
                .clickable { selectedPage.intValue = 0 },
            color = Color.White,
            fontSize = 16.sp
        )
        Text(
            text = "我的收藏",
            modifier = Modifier.clickable { selectedPage.intValue = 1 },
            color = Color.White,
            fontSize = 16.sp
        )
}
