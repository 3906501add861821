/*
 * Fills a row with two of the activity's Introduce items, separated by a 20dp spacer; only the
 * second passes true as its third argument.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.HSpacer

@Composable
internal fun RowScope.MemberIntroduceRowLeft(activity: MemberShipActivity) {
    activity.run {
        Introduce("10000+", "用户选择")
        HSpacer(20.dp)
        Introduce("编辑推荐", "App Store", true)
    }
}
