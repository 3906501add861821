/*
 * Shows the experience-coupon heading, a 3 dp gap and the remaining coupon count in grey 10 sp
 * text.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core

@Composable
fun PreviewExperienceCouponLabel() {
    CText(text = "体验券")
    VSpacer(height = 3.dp)
    // A null asset or coupon count falls back to 0.
    Text(text="剩余:(${Core.asset.value?.experienceCouponNum?:0})", color = Color(0xFF8C929C), fontSize = 10.sp)
}
