package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.R

/**
 * A full-width settings row: the title takes the remaining width, then an optional description and
 * a trailing arrow.
 */
@Composable
fun ChildItem(
    modifier: Modifier = Modifier,
    title: String,
    rightDes: String = "",
    onClick: () -> Unit
) {
    val scheme = LocalExtendedColors.current
    // Clickable is applied before padding, so the padded area also responds to taps.
    VCenterRow(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            color = scheme.textColor,
        )
        // An empty rightDes, the default, omits the text and its 13dp end padding, leaving only
        // the arrow.
        if (rightDes.isNotEmpty()) {
            Text(
                text = rightDes,
                modifier = Modifier.padding(end = 13.dp),
                fontSize = 14.sp,
                color = scheme.contentDes,
            )
        }
        CImage(R.mipmap.into_arrow)
    }
}

/**
 * Wraps rows in a full-width card with 10dp rounded corners and the settings background colour.
 */
@Composable
fun RoundedCornerItem(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    val scheme = LocalExtendedColors.current
    // Clip comes before background, so the background is drawn inside the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(scheme.settingItemBg)
    ) { content() }
}
