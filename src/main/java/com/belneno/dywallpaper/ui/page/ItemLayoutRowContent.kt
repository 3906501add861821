package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HSpacer

/**
 * Icon, then a 15dp gap, then the caller's content, the same order as GiftItemRowContent.
 */
internal class ItemLayoutRowContent(
    private val icon: Int,
    private val contentLayout: @Composable () -> Unit,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope,
    ) {
        CommonImage(id = icon)
        HSpacer(width = 15.dp)
        contentLayout()
    }
}
