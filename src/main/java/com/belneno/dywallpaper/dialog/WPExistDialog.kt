/*
 * Shows a fixed notice that the user already owns this wallpaper and cannot redeem it again. The
 * notice sits inside a Compose dialog with a dark card, an adjustable title and buttons that close
 * it. The setters return the dialog itself, so calls can be chained before showing, and onInit
 * builds the Compose tree that reads the title state. Every shown way of closing runs
 * onDismissRequest first and then dismisses the dialog.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.component.RoundedActionButton
import com.belneno.dywallpaper.ui.titleStyle

class WPExistDialog(context: Context) : CustomBaseDialog(context) {

    /**
     * Held as Compose state, so setTitleText changes the shown title even while the dialog is on
     * screen; until it is set, the placeholder text is shown.
     */
    private val title = mutableStateOf("测试标题")

    private var content: @Composable (ColumnScope.() -> Unit) = {}

    private var onConfirm: (String) -> Unit = {}

    /**
     * Starts as a no-op and is called before dismiss() on each close path.
     */
    private var onDismissRequest: () -> Unit = {}

    /**
     * Each setter uses apply and returns this dialog for chaining, for example
     * WPExistDialog(ctx).setTitleText(t).setConfirmCallback(cb).
     */
    fun setContent(content: @Composable ColumnScope.() -> Unit) = apply {
        this.content = content
    }

    fun setTitleText(title: String) = apply {
        this.title.value = title
    }

    fun setConfirmCallback(onConfirm: (String) -> Unit) = apply {
        this.onConfirm = onConfirm
    }

    /**
     * The Compose Dialog opens its own window from inside this base dialog's content; the default
     * DialogProperties let back presses and outside taps reach its onDismissRequest.
     */
    override fun onInit() {
        val composeView = ComposeView(context).apply {
            setContent {
                // Back presses and outside taps run onDismissRequest and then close this dialog.
                Dialog(
                    onDismissRequest = {
                        onDismissRequest()
                        dismiss()
                    },
                    properties = DialogProperties()
                ) {
                    Surface(
                        shape = MaterialTheme.shapes.medium,
                        color = Color(0xFF23242C)
                    ) {
                        // The padding is applied before the background, so the 16 dp margin shows
                        // the Surface colour, which is the same dark value.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .background(Color(0xFF23242C)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // align(Alignment.End) puts the close icon at the right edge of the
                            // otherwise centred column.
                            CImage(
                                res = Mipmap.close,
                                modifier = Modifier
                                    .align(Alignment.End).clickable {
                                        // Tapping the close icon runs onDismissRequest and closes
                                        // the dialog.
                                        onDismissRequest()
                                        dismiss()
                                    },
                            )

                            VSpacer(5.dp)

                            Text(
                                text = title.value,
                                style = titleStyle,
                                color = Color.White,
                                fontSize = 15.sp,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )

                            VSpacer(22.dp)

                            Text(text = "您已有该壁纸，无法再兑换该壁纸", color = Color.White, fontSize = 14.sp)

                            VSpacer(20.dp)

                            // The confirm button closes the dialog the same way as the close icon:
                            // onDismissRequest first, then dismiss().
                            RoundedActionButton(
                                actionName = "确定",
                                onClick = {
                                        onDismissRequest()
                                    dismiss()
                                }
                                )

                            VSpacer(25.dp)
                        }
                    }
                }
            }
        }
        setContentView(composeView)
    }
}
