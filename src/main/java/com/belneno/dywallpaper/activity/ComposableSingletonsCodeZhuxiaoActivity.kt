package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.theme.LocalExtendedColors

/**
 * Shared, capture-free lambdas for the account cancellation screen.
 */
internal object ComposableSingletonsCodeZhuxiaoActivity {
    internal val lambda_1 = composableLambdaInstance(
        key = -813113415,
        tracked = false,
        block = @Composable {
            // Reads the top bar colour from the composition local, so it follows the active
            // extended theme.
            BackTitle(
                title = "账号注销",
                backgroundColor = LocalExtendedColors.current.topBar,
            )
        },
    ) as @Composable () -> Unit

    /**
     * Empty row slot, used where no trailing actions are shown.
     */
    internal val lambda_2 = composableLambdaInstance(
        key = 1518688001,
        tracked = false,
        block = @Composable fun RowScope.() { },
    ) as @Composable RowScope.() -> Unit
}
