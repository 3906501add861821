/*
 * Draws a settings-style row inside a RowScope. On the left is a label that fills the free width.
 * On the right is a clickable group with the value text and an arrow icon, and a click passes the
 * shown value to the callback.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.Mipmap

class ItemWithTextIconContent(
    private val leftDes: String,
    private val clickAction: (String) -> Unit,
    private val rightDes: String
) {
    @Composable
    operator fun RowScope.invoke() {
        // weight(1f) gives the label all leftover width, which pushes the value group to the row's
        // end.
        Text(
            modifier = Modifier.weight(1f),
            text = leftDes,
            color = LocalExtendedColors.current.textColor,
            fontSize = 15.sp,
        )
        // The remembered lambda, keyed on clickAction and rightDes, stays the same across
        // recompositions until either key changes, so a click always reports the current rightDes.
        VCenterRow(modifier = Modifier
            .clickable(onClick = remember(clickAction, rightDes) { { clickAction(rightDes) } })) {
            Text(
                text = rightDes,
                color = LocalExtendedColors.current.contentDes,
                fontSize = 14.sp
            )
            // A 13dp gap separates the value text from the 8×11dp arrow.
            HSpacer(width = 13.dp)
            MImage(
                res = Mipmap.into_arrow,
                modifier = Modifier.size(8.dp, 11.dp)
            )
        }
    }
}
