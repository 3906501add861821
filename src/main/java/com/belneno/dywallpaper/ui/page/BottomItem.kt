/*
 * A composable for a single bottom-bar cell, built from the baseui HCenterColumns and CImage
 * components.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HCenterColumns

/** One entry of the bottom bar: icon over its label, the whole cell clickable. */
@Composable
fun BottomItem(res: Int, text: String, color: Color, modifier: Modifier = Modifier, clickAction: () -> Unit) {
    // The caller's modifier comes first, then clickable, then padding. This puts the 6dp vertical
    // padding inside the touch area.
    HCenterColumns(modifier = modifier.clickable(onClick = clickAction).padding(vertical = 6.dp)) {
        CImage(res, Modifier.size(24.dp))
        // The label size is fixed at 11sp; only its colour comes from the caller.
        Text(text = text, color = color, fontSize = 11.sp)
    }
}
