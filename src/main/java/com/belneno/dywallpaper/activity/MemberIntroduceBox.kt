/*
 * Draws one membership plan card inside a Box: a full-size background, an optional corner label,
 * then the plan name, the current price and the struck-through original price laid out by
 * HCenterColumns. The card counts as selected when pos equals selectedPos.value. That one test
 * picks the background image and every text style, so changing selectedPos re-renders the selected
 * and unselected look together.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.c333333_15_bold
import com.belneno.dywallpaper.ui.c392108_15
import com.belneno.dywallpaper.ui.c634E33_12
import com.belneno.dywallpaper.ui.style_5C5C5C
import com.belneno.dywallpaper.ui.white_11
import com.belneno.dywallpaper.utils.ext.withFontWeight

@Composable
internal fun BoxScope.MemberIntroduceBox(pos: Int, selectedPos: MutableState<Int>, vipLabel: String, name: String, nowPrice: String, originPrice: String) {
    // Drawn first, so the label and texts after it sit on top in the Box; FillBounds stretches the
    // image to the card's bounds and ignores its aspect ratio.
    MImage(
        if (pos == selectedPos.value) Mipmap.bg_yue else Mipmap.bg_mem_unselected,
        Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    // An empty label draws no badge at all; otherwise the badge is pinned to the top-left corner
    // at a fixed 20dp height, with the text centered over its background.
    if (vipLabel.isNotEmpty()) {
        Box(Modifier
            .align(Alignment.TopStart)
            .wrapContentWidth()
            .height(20.dp), contentAlignment = Alignment.Center
        ) {
            // Labels longer than two characters, for example three, get the wider background;
            // labels of one or two characters use the smaller one.
            if (vipLabel.length > 2) {
                MImage(Mipmap.bg_rec_large, Modifier.wrapContentSize(),contentScale = ContentScale.FillBounds)
            } else {
                MImage(Mipmap.bg_rec, Modifier.wrapContentSize(),contentScale = ContentScale.FillBounds)
            }
            Text(vipLabel, style = white_11)
        }
    }
    HCenterColumns {
        // The selected card uses c634E33_12 and an unselected one uses style_5C5C5C; both are
        // forced to bold.
        Text(name, style = (if (pos == selectedPos.value) c634E33_12 else style_5C5C5C).withFontWeight(FontWeight.Bold))
        VSpacer(11.dp)

        // Bottom alignment lines up the lower edges of the larger current price and the 9sp
        // original price.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
            // The ￥ prefix is added here, so a nowPrice of "18" is shown as ￥18.
            Text(
                "￥$nowPrice",
                style = if (pos == selectedPos.value) c392108_15.withFontWeight(FontWeight.Bold) else c333333_15_bold
            )
            HSpacer(2.dp)
            Text(
                "￥$originPrice",
                textDecoration = TextDecoration.LineThrough,
                style = if (pos == selectedPos.value) TextStyle(Color(0xFFBA9570), fontSize = 9.sp) else TextStyle(
                    Color(0xFF666666),
                    fontSize = 9.sp
                )
            )
        }
    }
}
