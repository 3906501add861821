/*
 * Returns a RowScope content lambda that places the icon, a 15dp gap and the caller's label in
 * order, the same drawing as GiftItemRowContent.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HSpacer

internal fun ItemLayoutRowContent(
    icon: Int,
    contentLayout: @Composable () -> Unit,
): @Composable RowScope.() -> Unit = {
        CommonImage(id = icon)
        HSpacer(width = 15.dp)
        contentLayout()
}
