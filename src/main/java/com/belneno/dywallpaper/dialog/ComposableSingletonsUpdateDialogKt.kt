package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.belneno.baseui.utils.ZxActivityTool

// Shared composable lambda instances used by UpdateDialog
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$UpdateDialogKt` {
    /**
     * Tapping the button exits the app through ZxActivityTool using the current activity, so this
     * dialog cannot be dismissed to continue. The key is fixed so Compose can reuse the same
     * lambda instance.
     */
    internal val lambda_1 = composableLambdaInstance(-1136028714, false, @Composable { _: RowScope ->
        Button1("完成") { ZxActivityTool.AppExit(ZxActivityTool.currentActivity()) }
    }) as Function3<RowScope, Composer, Int, Unit>
}
