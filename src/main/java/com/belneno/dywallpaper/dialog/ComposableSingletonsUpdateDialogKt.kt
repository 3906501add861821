/*
 * Holds one composable row lambda whose Button1, when pressed, exits the app via ZxActivityTool
 * using the current activity.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belneno.baseui.utils.ZxActivityTool

// Shared composable lambda instances used by UpdateDialog
internal object ComposableSingletonsUpdateDialogKt {
    internal val exitAppButton: @Composable RowScope.() -> Unit = {
        Button1("完成") { ZxActivityTool.AppExit(ZxActivityTool.currentActivity()) }
    }
}
