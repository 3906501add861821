/*
 * Converts between pixels and Dp with the application display density; at density 2.0, 100 px is
 * 50.dp and 50.dp is 100f px.
 */
package com.belneno.baseui.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belneno.common.Global

internal fun Int.toDp(): Dp {
    return (this / density()).dp
}

internal fun Float.toDp(): Dp {
    return (this / density()).dp
}

internal fun density() = Global.applicationContext.resources.displayMetrics.density

internal fun Dp.toPx(): Float {
    return density() * value
}
