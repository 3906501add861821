/*
 * Adds two RightIntroduce items from the given activity to the row, each with its own rightDes
 * text.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.MemberIntroduceRowRight(activity: MemberShipActivity) {
    activity.run {
        RightIntroduce(rightDes = "壁纸无限制下载")
        RightIntroduce(rightDes = "专属资源抢先用")
    }
}
