/*
 * Builds top header bars for Compose screens as three equal-width slots (left, centered,
 * right-aligned) inside a 45dp row with a background colour. CommonTitleBar reads the top
 * system-bar inset itself and grows its row by that amount, so its background also covers the
 * status-bar area. CommonTopBar instead pads for the status bar outside its background. BackTitle
 * builds on CommonTitleBar, filling the left slot with a back control that closes the hosting
 * Activity and the center slot with a bold title.
 */
package com.belneno.baseui.component

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.R
import com.belneno.baseui.utils.toDp

@Composable
fun CommonTitleBar(
    /** 头部区的背景色 */
    backgroundColor: Color = MaterialTheme.colorScheme.background,

    /** 头部左边UI */
    leftContent: @Composable RowScope.() -> Unit = {},

    /** 头部中间UI */
    centerContent: @Composable RowScope.() -> Unit = {},

    /** 头部右边UI */
    rightContent: @Composable RowScope.() -> Unit = {},
) {
    // Holds the top inset in pixels; it is remembered across recompositions but overwritten on
    // each one, so it follows inset changes.
    val statusHeight = remember { mutableIntStateOf(0) }

    // The value is the top of the system-bars inset in pixels for the current density, and is
    // converted with toDp where it is used.
    statusHeight.intValue = WindowInsets.systemBars.getTop(LocalDensity.current)

    VCenterRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp + statusHeight.intValue.toDp())
            .background(backgroundColor)
            .padding(15.dp, statusHeight.intValue.toDp(), 15.dp, 0.dp)
    ) {
        // All three slots use weight 1f, so they split the width left after the 15dp side padding
        // equally. This keeps the center slot centered even when the left and right content differ
        // in size.
        VCenterRow(Modifier.weight(1f)) {
            leftContent()
        }
        VCenterRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            centerContent()
        }
        VCenterRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End
        ) {
            rightContent()
        }
    }
}

@Composable
fun CommonTopBar(
    /** 头部区的背景色 */
    backgroundColor: Color = MaterialTheme.colorScheme.background,

    /** 头部左边UI */
    leftContent: @Composable RowScope.() -> Unit = {},

    /** 头部中间UI */
    centerContent: @Composable RowScope.() -> Unit = {},

    /** 头部右边UI */
    rightContent: @Composable RowScope.() -> Unit = {},
) {
    VCenterRow(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(45.dp)
            .background(backgroundColor)
    ) {
        VCenterRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            leftContent()
        }
        VCenterRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            centerContent()
        }
        VCenterRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End
        ) {
            rightContent()
        }
    }
}

@Composable
fun BackTitle(
    /** 标题 */
    title: String,

    /** 头部区的背景色 */
    backgroundColor: Color = MaterialTheme.colorScheme.background,

    /** 标题和图标的颜色 */
    contentColor: Color = MaterialTheme.colorScheme.onBackground,

    /** 头部右边UI */
    rightContent: @Composable RowScope.() -> Unit = { },
) {
    // Only the right slot is open to callers; the left and center slots are fixed to the back
    // control and the title.
    CommonTitleBar(
        backgroundColor = backgroundColor,
        leftContent = {
            val context = LocalContext.current
            VCenterRow(
                modifier = Modifier.clickable {
                    // The click does nothing when the composition's context is not an Activity.
                    if (context is Activity) context.finish()
                },
            ) {
                // The icon and the label share contentColor, so both follow the same tint.
                CommonIcon(
                    icon = R.mipmap.icon_back,
                    modifier = Modifier.size(14.dp),
                    contentColor = contentColor
                )
                HSpacer(5.dp)
                Text(
                    text = "返回",
                    color = contentColor,
                    fontSize = 14.sp,
                )
            }
        },
        centerContent = {
            Text(
                text = title,
                color = contentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        },
        rightContent = rightContent
    )
}
