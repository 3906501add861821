/*
 * Builds one selectable pay-type row: a left group of icon, a 15 dp gap and caller-supplied
 * content, then a check box image. Rows that share the same selected state redraw their check
 * boxes whenever that state changes.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.enums.PayType

// Pay type item: icon and content on the left, a check box showing whether [id] is selected on the right.
internal class ItemSelectionRow(
    private val selected: MutableState<PayType>,
    private val id: PayType,
    private val icon: Int,
    private val dirty: Int,
    private val contentLayout: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(
        vCenterRow: RowScope
    ) {
        // Weight is a RowScope extension, so the caller's scope is needed here; the group takes
        // all the width the check box leaves.
        VCenterRow(
            modifier = with(vCenterRow) { Modifier.weight(1f) },

            ) {
            CommonImage(icon)
            HSpacer(15.dp)
            contentLayout()
        }
        CommonImage(
            if (selected.value == id) {
                Mipmap.check_box_selected
            } else {
                Mipmap.check_box_unselected
            }
        )
    }
}
