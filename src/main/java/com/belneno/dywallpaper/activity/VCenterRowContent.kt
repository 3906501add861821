/*
 * Lays out an intro line inside a caller's row: a left image, a column with a larger top text over
 * a smaller bottom text, and a right image. A 14 dp gap sits on each side of the column. When
 * withIcon is set, the bottom text gets a small leading image in its own start-aligned row.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.golden_10_bold
import com.belneno.dywallpaper.ui.golden_16_bold

// Introduce row: the two descriptions framed by the left and right images.
internal class VCenterRowContent(
    private val topDes: String,
    private val dirty: Int,
    private val withIcon: Boolean,
    private val bottomDes: String,
) {
    @Composable
    operator fun invoke(
        vCenterRow: RowScope
    ) {
        CImage(Mipmap.left)
        HSpacer(14.dp)
        HCenterColumns(

            ) {
            Text(
                topDes,
                style = golden_16_bold
            )
            VSpacer(6.dp)
            // Both branches show bottomDes in the same style; only the leading image and its 2 dp
            // gap differ.
            if (withIcon) {
                // Vertical centering keeps the image level with the bottom text whatever their
                // heights.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CImage(Mipmap.andr)
                    HSpacer(2.dp)
                    Text(
                        bottomDes,
                        style = golden_10_bold
                    )
                }
            } else {
                Text(
                    bottomDes,
                    style = golden_10_bold
                )
            }
        }
        // This matches the 14 dp gap before the column, so the texts sit evenly between the side
        // images.
        HSpacer(14.dp)
        CImage(Mipmap.right)
    }
}
