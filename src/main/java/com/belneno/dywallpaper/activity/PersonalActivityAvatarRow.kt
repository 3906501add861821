/*
 * Composable content for a row: a 15sp label that takes the leftover width, then the user's
 * avatar.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.toCompleteUrl

@Composable
internal fun RowScope.PersonalActivityAvatarRow(activity: PersonalActivity) {
    Text(text = "头像", modifier = Modifier.weight(1f), color = LocalExtendedColors.current.textColor, fontSize = 15.sp)
    // Missing user info or avatar gives an empty URL, but userAvatar is still called.
    activity.userAvatar(Core.userInfo.value?.avatar?.toCompleteUrl().orEmpty())
}
