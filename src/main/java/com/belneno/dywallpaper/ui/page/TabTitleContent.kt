/*
 * Builds composable content for one tab title. It is red and bold when the shared selected index
 * equals this tab's index, and otherwise uses the theme's onBackground colour at medium weight.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

/**
 * IntRef is not Compose state, so changing it alone triggers no recomposition. The highlight
 * updates only when this content recomposes for another reason.
 */
private fun TabTitleContent(
    mSelectedTabIndex: Ref.IntRef,
    index: Int,
    title: String
): @Composable () -> Unit = {
        val textColor = if (mSelectedTabIndex.element == index) {
            Color.Red
        } else {
            // MaterialTheme.colorScheme can only be read in composition, which is why the styling
            // is chosen inside the returned lambda.
            MaterialTheme.colorScheme.onBackground
        }
        val fontWeight = if (mSelectedTabIndex.element == index) {
            FontWeight.Bold
        } else {
            FontWeight.Medium
        }

        Text(
            text = title,
            modifier = Modifier
                .padding(top = 0.dp, bottom = 0.dp)
                .wrapContentHeight(),
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Left,
            style = TextStyle(fontWeight = fontWeight)
        )
}
