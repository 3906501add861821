/*
 * Shared stateless Compose pieces: a two-button dialog card, a title bar with a back icon and an
 * optional right-hand slot, and a gradient button. Callers pass the text and callbacks, and taps
 * are only forwarded to those lambdas; nothing here keeps state. Colors come from fixed values,
 * from LightCustomColors, or from LocalExtendedColors read at composition time.
 */
package com.belneno.dywallpaper.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.theme.LightCustomColors
import com.belneno.dywallpaper.Mipmap

/**
 * Draws the dialog card with a cancel button on the left and a confirm button on the right. The
 * content text defaults to empty, but its Text and the spacers around it still take their place.
 */
@Composable
fun AnimatedDialog(
    show: Boolean = true,
    title: String,
    content: String = "",
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    Column {
        // Clipping comes before background, so the white fill and everything drawn inside stay
        // within the 10dp rounded corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            // This is the first child of a Box, so the image sits underneath. The Column that
            // follows is laid over it, starting at the same top edge.
            MImage(
                res = Mipmap.bg_dialog_rect,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(169.dp),
                contentScale = ContentScale.FillWidth
            )
            // The transparent background lets the 169dp image show through behind the title and
            // the upper spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = title,
                    color = LightCustomColors.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(26.dp))

                Text(
                    text = content,
                    color = LightCustomColors.dialogContent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(30.dp))
                // SpaceEvenly splits the leftover width into three equal gaps: before, between and
                // after the two fixed 110dp buttons.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clip comes before background and clickable, so both the fill and the press
                    // ripple follow the 20dp pill shape.
                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xFFEDF7FF))
                            .clickable(onClick = onCancel),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label also carries onCancel. A tap on the text is taken by this
                        // inner clickable, and a tap elsewhere in the pill is taken by the Box.
                        Text(
                            text = "取消",
                            modifier = Modifier
                                .padding(vertical = 12.dp)
                                .clickable(onClick = onCancel),
                            color = Color(0xFF3CA6FF),
                            fontSize = 15.sp
                        )
                    }


                    // The gradient has no start or end given, so it runs diagonally across the
                    // pill's own bounds.
                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF5DD7FE),
                                        Color(0xFF3195FF)
                                    )
                                )
                            )
                            .clickable(onClick = onConfirm),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确认",
                            modifier = Modifier
                                .padding(vertical = 12.dp)
                                .clickable(onClick = onConfirm),
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

/**
 * The back icon, the weighted title box and the caller's right slot are placed in that order
 * inside VCenterRow.
 */
@Composable
fun CommonTitleBar(title: String, right: @Composable (RowScope.() -> Unit) = {}, onBack:()->Unit) {
    // This is read during composition, so the bar color follows whatever ExtendedColors the
    // enclosing theme provides.
    val extendedColors = LocalExtendedColors.current
    VCenterRow(
        modifier = Modifier.background(extendedColors.topBar),
        content = {
            CImage(
                res = Mipmap.back,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(
                        onClick = {
                            onBack()
                        }
                    )
            )

            Box(
                modifier = Modifier.weight(1f), // 占满剩余空间
                contentAlignment = Alignment.Center // 内容居中
            ) {
                // The title is centered in the space left after the icon and the right slot, not
                // across the whole bar. With an empty right slot, it shifts right of the bar's
                // center by half the icon's padded width.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Unspecified,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            right()
        })
}

/**
 * Draws a fixed-size button with a centered label. The default size is 110x41dp.
 */
@Composable
fun ThemeButton(text:String, size: DpSize = DpSize(110.dp, 41.dp), onClick:()->Unit = {}) {
    // The shape is passed to background only, so the gradient is rounded but the modifier is not
    // clipped.
    Box(
        modifier = Modifier
            .size(size)
            .background(
                Brush.linearGradient(listOf(Color(0xFF64FFD7), Color(0xFF3195FF))),
                RoundedCornerShape(6.dp)
            )
            .clickable(onClick = onClick),
    ) {
        // A long text is not resized and stays limited to the box's fixed size.
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFFFFFFFF)
        )
    }
}
