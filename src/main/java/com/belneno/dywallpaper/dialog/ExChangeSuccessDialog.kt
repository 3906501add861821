/*
 * Shows a dialog confirming a successful exchange, with a network image of the item, a confirm
 * button and a note that unclaimed items are returned after 24 hours. onInit builds a ComposeView
 * that hosts CustomDialog and installs it as the dialog's content view. The only behaviour a
 * caller supplies is the confirm callback, set through setConfirmCallback. The in-content button
 * and CustomDialog's own confirm path both dismiss the dialog and run that callback, but in
 * opposite order.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.ui.component.RoundedActionButton

class ExChangeSuccessDialog(
    context: Context,
    private val imageUrl: String
) : CustomBaseDialog(context) {
    private val title = mutableStateOf("")

    private var content: @Composable ColumnScope.() -> Unit = {}

    /**
     * The click lambdas read this field when tapped, not when onInit runs, so a callback set after
     * the view is built still takes effect. It defaults to a no-op.
     */
    private var onConfirm: () -> Unit = {}
    private var onDismissRequest: () -> Unit = {}

    override fun onInit() {
        // The ComposeView bridges the dialog's View-based window to Compose. setContent only
        // registers the composable, which renders once setContentView below attaches the view.
        val composeView = ComposeView(context).apply {
            setContent {
                CustomDialog(
                    title.value,
                    false,
                    hasClose = false,
                    titleContent = {},
                    content = {
                        Column(
                            modifier = Modifier.background(Color.Transparent),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            VSpacer(12.dp)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp, vertical = 16.dp)
                                    .height(306.dp)
                                    .clip(RoundedCornerShape(6.dp))
                            ) {
                                // The stored path goes through toCompleteUrl before loading. The
                                // image fills the 306dp box, whose clip gives it 6dp rounded
                                // corners.
                                GlideNetworkImage(
                                    imageUrl.toCompleteUrl(),
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .align(Alignment.Center),
                                )

                            }
                            VSpacer(23.dp)

                            // Tapping dismisses first and then calls onConfirm, so the callback
                            // runs while the dialog is already closing.
                            RoundedActionButton(
                                modifier = Modifier.padding(horizontal = 40.dp),
                                onClick = {
                                    dismiss()
                                    onConfirm()
                                },
                                textColor = Color.White,
                                actionName = "兑换成功"
                            )
                            VSpacer(12.dp)
                            Text(
                                text = "24小时之内未领取将自动退回",
                                color = Color(0xFFBBBBBB),
                                fontSize = 10.sp
                            )
                            VSpacer(10.dp)
                        }
                    },
                    onDismissRequest = {
                        dismiss()
                    },
                    onConfirm = {
                        onConfirm()
                        dismiss()
                    }
                )
            }
        }
        // This must follow the ComposeView setup; without it the dialog window would have no
        // content.
        setContentView(composeView)
    }

    /**
     * Returns this so the call can be chained straight off the constructor.
     */
    fun setConfirmCallback(onConfirm: () -> Unit): ExChangeSuccessDialog {
        this.onConfirm = onConfirm
        return this
    }
}
