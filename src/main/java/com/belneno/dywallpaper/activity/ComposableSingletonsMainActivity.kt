/*
 * Holds Compose content lambdas as fields of one singleton object, so each lambda is built once
 * when the object initialises and the same instance is reused. None of them takes state or
 * callbacks. The three labels are clickable text whose click does nothing and shows no ripple. The
 * other lambdas show the address book, a top-padded empty box and an empty bordered row.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsMainActivity {
    /**
     * Takes no parameters and only delegates to addressBook().
     */
    internal val addressBookContent: @Composable () -> Unit = {
        addressBook()
    }

    /**
     * Uses only the top part of the Scaffold inner padding and ignores bottom, start and end. With
     * no children, the box's size comes from that padding alone.
     */
    internal val topPaddedBox: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding()))
    }

    /**
     * indication = null removes the press ripple, and the empty onClick makes taps do nothing.
     * remember keeps one interaction source across recompositions. Int.MAX_VALUE lines means no
     * line limit. Color.Unspecified lets the text style decide the colour.
     */
    internal val contactLabel: @Composable () -> Unit = {
        Text(
            text = "联系人",
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}),
            color = Color.Unspecified,
            fontSize = 13.sp,
            maxLines = 0x7fffffff
        )
    }

    /**
     * Same as contactLabel, but the RowScope receiver means it can only be called inside Row
     * content.
     */
    internal val settingLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "设置",
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}),
            maxLines = 0x7fffffff,
            fontSize = 13.sp,
            color = Color.Unspecified
        )
    }

    /**
     * Same pattern as settingLabel: it needs a RowScope, its click does nothing and it has no line
     * limit.
     */
    internal val ruleLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "规则",
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}),
            maxLines = 0x7fffffff,
            fontSize = 13.sp,
            color = Color.Unspecified
        )
    }

    /**
     * weight(1f, fill = false) lets the row take up to its share of the parent row without being
     * forced to fill it. Padding comes last, so the 8dp sits inside the border and background.
     * With no children, the row is 16dp tall.
     */
    internal val borderedRow: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().weight(1.0f, false).then(Modifier.border(width = 1.dp, color = Color.Unspecified, shape = RoundedCornerShape(4.dp))).then(Modifier.background(color = Color.Unspecified, shape = RoundedCornerShape(4.dp))).then(Modifier.padding(top = 8.dp, bottom = 8.dp)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
    }
}
