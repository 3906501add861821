/*
 * Stacks the avatar row above the nickname row in a top-aligned column inside a Box, reading both
 * values from Core.userInfo.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.VCenterRow
import com.belneno.dywallpaper.Core

@Composable
internal fun BoxScope.PersonalActivityNicknameBox(activity: PersonalActivity) {
    Column(verticalArrangement = Arrangement.Top) {
        // Adds 12dp of padding above and below the avatar row.
        VCenterRow(Modifier.padding(top = 12.dp, bottom = 12.dp)) { PersonalActivityAvatarRow(activity) }
        // A missing user or nickname shows an empty value.
        activity.ItemWithText("昵称", Core.userInfo.value?.nickName.orEmpty())
    }
}
