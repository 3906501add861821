/*
 * Draws the given content inside a box that fills the available space over the theme background
 * colour, shifted vertically by the pixel amount held in toolbarOffsetHeightPx. The caller owns
 * that state and changes it, typically from a scroll handler, to slide the content up or down.
 */
package com.example.composewidget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

private val toolBarHeight = 56.dp
private val navigationIconSize = 50.dp

@Composable
fun ScrollableAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    navigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "ArrowBack",
            tint = Color.White
        )
    },
    @DrawableRes backgroundImageId: Int,
    scrollableAppBarHeight: Dp,
    toolbarOffsetHeightPx: MutableState<Float>,
    content: @Composable () -> Unit,
) {
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .fillMaxSize()
                .offset {
                    // The offset lambda reads the state while the box is being placed, so a new
                    // value only moves the box again rather than rebuilding the content. The float
                    // is rounded to whole pixels, so -40.4f places the box at y = -40 and 12.6f at
                    // y = 13; x stays at 0.
                    IntOffset(
                        x = 0,
                        y = toolbarOffsetHeightPx.value.roundToInt()
                    )
                }
                .fillMaxWidth()
        ) {
            content()
        }
}
