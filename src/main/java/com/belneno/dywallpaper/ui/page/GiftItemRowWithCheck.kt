/*
 * Returns a RowScope content lambda for one pay row. Its label part, built by GiftItemRowContent,
 * takes all spare width through weight(1f), which pushes any check image to the row's end.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.enums.PayType

internal fun GiftItemRowWithCheck(
    selected: MutableState<PayType>,
    id: PayType,
    icon: Int,
    contentLayout: @Composable () -> Unit,
): @Composable RowScope.() -> Unit = {
        VCenterRow(
            modifier = with(this) { Modifier.weight(1f) },
            content = GiftItemRowContent(icon = icon, contentLayout = contentLayout)
        )
        if (selected.value != id && selected.value != PayType.GIFT_ALI_PAY && selected.value != PayType.GIFT_WECHAT) {
            // This is reached only when the selection is none of id, GIFT_ALI_PAY or GIFT_WECHAT.
            // For example, with GIFT_WECHAT selected, no row draws a check image.
            CommonImage(id = if (selected.value == id) Mipmap.check_box_selected else Mipmap.check_box_unselected)
        }
}
