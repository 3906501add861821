/*
 * Builds a rounded dialog card in Compose. The card is a white box with 12dp corners, topped by a
 * full-width 169dp background image, and a centered column is drawn over that image starting 34dp
 * down. The column holds an optional title row, the caller's content and an optional row with the
 * cancel and confirm buttons. showBottom chooses how the dialog is closed: with it, the two
 * buttons sit inside the card; without it, a close icon is placed below the card. Both the cancel
 * button and the close icon call onDismissRequest, and only the confirm button calls onConfirm.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.component.RoundedBox
import com.belneno.dywallpaper.ui.titleStyle
import com.belneno.dywallpaper.ui.white_15

private val lambda1:@Composable ColumnScope.()->Unit={
}
/**
 * Label for the cancel button. Because it is a top-level value, RoundedBox gets the same lambda
 * instance each time CustomDialog composes.
 */
private val lambda2:@Composable BoxScope.()->Unit={
    Text("取消", color = Color(0xFF3CA6FF), fontSize = 15.sp)
}

@Composable
fun CustomDialog(
    title: String,
    showBottom: Boolean = true,
    hasClose: Boolean = true,
    hasTitle: Boolean = true,
    titleContent: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit = {},
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Clipping the outer column keeps the card's corners rounded. When showBottom is false, the
    // close icon also lives in this column, below the card rather than inside it.
    Column(modifier = Modifier.clip(RoundedCornerShape(12.dp)), verticalArrangement = Arrangement.Top) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(size = 12.dp))
        ) {
            // The image and the following column are both children of the Box, so the column is
            // drawn on top of the image, not below it. The 34dp top padding sets where the text
            // starts over the 169dp image.
            MImage(res = Mipmap.bg_dialog_rect, modifier = Modifier
                .fillMaxWidth()
                .height(169.dp), contentScale = ContentScale.FillWidth)
            Column(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(top = 34.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When hasTitle is false, the spacer, the title and titleContent are all dropped,
                // so anything a caller passes as titleContent is not shown either.
                if (hasTitle) {
                    //Dialog标题
                    VSpacer(10.dp)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            title,
                            style = titleStyle,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // titleContent sits in the same centered row, right after the title text.
                        // The title and an icon passed here are therefore centered as one group,
                        // not the title alone.
                        titleContent()
                    }
                }

                //Dialog内容
                content()

                // Two 110dp buttons plus the 40dp spacer make a 260dp row, which is centered
                // within the full width.
                if (showBottom) {
                    //确认、取消按钮
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        //取消按钮
                        RoundedBox(
                            modifier = Modifier.size(width = 110.dp, height = 40.dp),
                            backgroundColor = Color(0xFFEDF7FF),
                            radis = 20.dp,
                            onClick = onDismissRequest,
                            content = lambda2
                        )

                        HSpacer(40.dp)

                        //确认按钮
                        Box(
                            modifier = Modifier
                                .size(width = 110.dp, height = 40.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF5DD7FE),
                                            Color(0xFF3195FF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(size = 20.dp)
                                )
                                .clickable(onClick = onConfirm),
                            contentAlignment = Alignment.Center
                        ) {
                            // A tap anywhere in the 110x40dp gradient box calls onConfirm and
                            // nothing else, so dismissing after a confirm is up to onConfirm.
                            Text("确定", style = white_15)
                        }
                    }

                    // Bottom margin under the buttons. It exists only when the buttons do; the
                    // other branch adds its own spacing outside the card.
                    VSpacer(26.dp)
                }
            }
        }
        // Without the buttons, this close icon is the only dismiss control the layout offers. It
        // is centered 24dp below the card and wired to onDismissRequest.
        if (!showBottom) {
            VSpacer(24.dp)
            CImage(res = Mipmap.close_dialog, modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = onDismissRequest))
        }
    }
}
