/*
 * Builds a dark, rounded confirmation dialog and returns it as a composable lambda instead of
 * drawing it directly. The title and three callbacks are captured at call time, and the lambda
 * must later run inside a composition. The close icon calls onDismiss, the cancel button calls
 * onCancel and the confirm button calls onConfirm. None of them hides anything itself, so closing
 * is left to those handlers.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.CImage
import com.belneno.dywallpaper.Mipmap

/**
 * This function is not composable itself: each call returns a new lambda, and that lambda is what
 * goes wherever composable content is expected.
 */
internal fun CommonDialogContent(
    title: String,
    onDismiss:() -> Unit, onCancel: () -> Unit, onConfirm: () -> Unit): @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF23242C))
        ) {
            // Fills the Box with the same color inside its clip, so the Box's 10 dp rounded
            // corners still show.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0XFF23242C))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the icon's own bounds react to taps, because the clickable modifier
                    // sits on the image rather than on the row.
                    CImage(res = Mipmap.close, modifier = Modifier.clickable(onClick = {
                        onDismiss.invoke()
                    }))
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(46.dp))
                // SpaceEvenly leaves equal gaps before, between and after the two 110 dp buttons,
                // so on narrow widths those gaps shrink.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clip comes before background and clickable, so both the fill and the press
                    // ripple follow the 6 dp corners.
                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0XFF30313C))
                            .clickable(onClick = {
                                onCancel.invoke()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "取消",
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = Color.White,
                            fontSize = 15.sp
                            )
                    }

                    // With default start and end points, the linear gradient runs from the box's
                    // top-left corner to its bottom-right corner.
                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF64FFD7), //开始颜色
                                            Color(0xFF3195FF), //结束颜色
                                        ),
                                    ),
                            )
                            .clickable(onClick = {
                                onConfirm.invoke()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // No fontSize is given, so this label uses the default text size, while
                        // the cancel label is fixed at 15 sp.
                        Text(text = "确认",
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = Color.White)
                    }
                }
                // This margin under the buttons adds to the Column's 16 dp padding.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
}
