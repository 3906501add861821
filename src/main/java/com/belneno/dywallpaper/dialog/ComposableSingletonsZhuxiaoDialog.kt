/*
 * Keeps four composable lambdas as top-level values, each with a layout-scope receiver so it can
 * only be invoked inside a Column, Row or Box; the JvmName annotation sets the JVM class name that
 * holds them.
 */
@file:JvmName("ZhuxiaoDialogPieces")
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Static composable pieces of the account cancellation dialog.
internal val confirmCancelText: @Composable ColumnScope.() -> Unit =
    {
        Text("确定注销当前帐号吗。切记，一定要取关当前帐号，不然会导致无法再次登录\n如果你确定删除已经取关当前帐号。可以继续。")
    }

/**
 * RowScope matches the content slot of Material3 buttons, where this label is meant to sit.
 */
internal val unfollowedLabel: @Composable RowScope.() -> Unit =
    {
        Text("已取关")
    }

internal val confirmButton: @Composable BoxScope.() -> Unit =
    {
        Box {
            // 0.51f makes the button span just over half the width the Box is given.
            TextButton(
                {  },
                modifier = Modifier
                    .fillMaxWidth(0.51f),
            ) { Text("确定") }
        }
    }

internal val cancelLabel: @Composable RowScope.() -> Unit =
    {
        Text("取消")
    }
