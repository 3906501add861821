/*
 * Shows Compose content in a platform dialog instead of the Compose Dialog composable. BaseDialog
 * remembers one BaseComposeDialog, sets it up and shows it once from a LaunchedEffect, and
 * dismisses it when it leaves composition, with the dismiss listener forwarding to
 * onDismissRequest. LoadingDialog builds on BaseDialog to show a centered spinner and caption in
 * one color.
 */
package com.belneno.baseui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Without keys, remember keeps this one dialog across recompositions, so both effects keyed on
    // it run only once.
    val dialog = remember { BaseComposeDialog(context) }
    // Keyed only on dialog, so later changes to properties, content or onDismissRequest are not
    // applied; the values from the first composition stay in use.
    LaunchedEffect(dialog) {
        dialog.setCancelable(properties.dismissOnBackPress)
        dialog.setCanceledOnTouchOutside(properties.dismissOnClickOutside)
        val composeView = ComposeView(context).apply {
            setContent {
                content()
            }
        }
        dialog.setContentView(composeView)
        dialog.setOnDismissListener { onDismissRequest() }
        dialog.show()
    }
    DisposableEffect(dialog) {
        onDispose {
            // Dismissing here also fires the listener set above, so onDismissRequest is called
            // whenever the caller removes BaseDialog from composition.
            dialog.dismiss()
        }
    }
}

@Composable
fun LoadingDialog(
    tips: String = "加载中...", //加载中提示框
    color: Color = Color.Black,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit
) {
    BaseDialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
        ) {
            Box(
                modifier = Modifier.padding(16.dp), contentAlignment = Alignment.Center
            ) {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = color,
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                    Text(tips, color = color, fontSize = 12.sp)
                }
            }
        }
    }
}
