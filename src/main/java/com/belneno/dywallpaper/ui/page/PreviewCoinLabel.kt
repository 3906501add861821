/*
 * Shows a gold-coin heading, a 3 dp gap, then a balance line whose earn-coins link is red and 16
 * sp while the rest stays grey and 12 sp.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.fontBuilder
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.dywallpaper.Core

@Composable
fun PreviewCoinLabel() {
    CText(text = "金币")
    VSpacer(height = 3.dp)
    // A null asset or coin count shows as 0. The style, click and font builders all target the
    // same link substring.
    val string = "(剩余:${Core.asset.value?.goldCoinNum ?: 0},去赚金币>>)"
        .toAnnotatedStringBuilder()
        .styleBuilder(SpanStyle(color = Color(0xFFFF3924), fontSize = 16.sp), "去赚金币>>")
        .clickBuilder("Click", "去赚金币>>", "去赚金币>>")
        .fontBuilder(16.sp, "去赚金币>>")
        .toAnnotatedString()
    // Remembering the handler keyed on string rebuilds clickListener only when the text, and so
    // the balance, changes.
    ClickableText(
        text = string, style = TextStyle(color = Color(0xFF8C929C), fontSize = 12.sp),
        onClick = remember(string) { clickListener(string) }
    )
}
