/*
 * Fills a row with the WeChat icon, a 5 dp gap and white 16 sp one-tap login text. As a RowScope
 * extension, it can only be called inside a Row.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HSpacer
import com.belneno.dywallpaper.Mipmap

@Composable
fun RowScope.WxLoginButtonContent() {
    // The offset draws the icon 1 dp lower without changing the space it takes in the row.
    CommonImage(
        id = Mipmap.icon_wx,
        modifier = Modifier.offset(y = 1.dp)
    )
    HSpacer(width = 5.dp)
    Text(text = "微信一键登录", color = Color.White, fontSize = 16.sp)
}
