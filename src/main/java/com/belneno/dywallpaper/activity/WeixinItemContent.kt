/*
 * Draws an account row whose right side shows bound or unbound status. When wxBound is true, the
 * user's avatar is drawn first, if one exists.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.toCompleteUrl

class WeixinItemContent(private val leftDes: String, val wxBound: Boolean, val activity: PersonalActivity) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            modifier = Modifier.weight(1f),
            text = leftDes,
            color = LocalExtendedColors.current.textColor,
            fontSize = 15.sp,
        )
        VCenterRow(modifier = Modifier
            .clickable(onClick = { })
        ) {
            if(wxBound) {
                // The avatar comes from the global Core.userInfo state, not from a constructor
                // argument. A null user info or avatar skips the image and leaves only the spacer
                // and text.
                Core.userInfo.value?.avatar?.toCompleteUrl()?.let {
                    activity.userAvatarWithSize(it, 16.dp)
                }
            }
            // This spacer is drawn even when no avatar is shown, so the status text always starts
            // 8dp into the group.
            HSpacer(width = 8.dp)
            Text(
                text = if(wxBound) "已绑定" else "未绑定",
                color = LocalExtendedColors.current.contentDes,
                fontSize = 14.sp
            )
            // This trailing spacer has nothing after it, so it leaves 13dp of padding at the row's
            // end.
            HSpacer(width = 13.dp)
        }
    }
}
