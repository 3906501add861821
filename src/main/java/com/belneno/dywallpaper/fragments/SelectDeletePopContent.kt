/*
 * Returns a composable popup bar with a select-all toggle and a delete action, separated by a
 * vertical line. Whether the bar shows follows showPopup. allSelected is state shared with the
 * caller: the toggle flips it and then reports the new value through allSelectCallback. The delete
 * item only calls deleteCallback.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.visibility
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.page.ActionItem
import com.belneno.dywallpaper.ui.page.DrawVerticalLine

fun SelectDeletePopContent(showPopup: Boolean, allSelected: MutableState<Boolean>,
                           allSelectCallback:(selectAll:Boolean)->Unit, deleteCallback:() -> Unit): @Composable () -> Unit = {
    val modifier1 =
      visibility(
        Modifier
          .fillMaxWidth(),
        showPopup
      ).padding(start = 30.dp, end = 30.dp).clip(RoundedCornerShape(25.dp)).background(Color.White)
    Box(modifier = modifier1) {
      VCenterRow(
        Modifier.padding(top = 15.dp, bottom = 15.dp).align(Alignment.Center)
      ) {
        // The icon is read from allSelected.value, so flipping that state redraws this item with
        // selected or selected_no.
        ActionItem(
          Modifier
            .weight(1f)
            .fillMaxWidth(), if (allSelected.value) Mipmap.selected else
            Mipmap.selected_no, "全选"
        ) {
          debugLog("----oncLICK --------------1111==")
          // The value is flipped before the callback, so the caller gets the new value: false
          // becomes true, and true is passed.
          allSelected.value = !allSelected.value
          allSelectCallback(allSelected.value)
        }
        DrawVerticalLine()
        ActionItem(
          Modifier
            .weight(1f)
            .fillMaxWidth(), Mipmap.delete, "删除"
        ) {
          deleteCallback()
        }
      }
    }
}
