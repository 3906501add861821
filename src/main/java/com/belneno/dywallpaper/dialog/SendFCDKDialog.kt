/*
 * Shows a gifting dialog with a redeem code, a copy button and a usage tip, built in Compose and
 * set as the dialog's content view. When onInit runs, it wraps CustomDialog in a ComposeView and
 * passes BuyTipContent as the body, filled from cdkCode. Confirming and dismissing both close the
 * dialog first and then call onConfirm. That callback must be assigned, directly or through
 * setConfirmCallback, before the user acts.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.ui.component.RoundedBox
import com.belneno.dywallpaper.ui.superBigStyle
import com.belneno.dywallpaper.ui.tipStyle
import com.belneno.dywallpaper.ui.tipStyle_small
import com.belneno.dywallpaper.utils.ext.withFontWeight

class SendFCDKDialog(context: Context, var cdkCode: String?) : CustomBaseDialog(context) {

    private val title: MutableState<String> = mutableStateOf("测试标题")
    private var content: @Composable ColumnScope.() -> Unit = {}
    /**
     * Read when the user acts, not when onInit runs, so a later assignment still takes effect; the
     * default does nothing.
     */
    internal var onConfirm: () -> Unit = {}
    private var onDismissCallback: () -> Unit = {}

    @Composable
    fun BuyTipContent(code: String) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VCenterRow {
                Text(
                    text = "兑换码",
                    style = tipStyle.withFontWeight(FontWeight.Bold),
                )
                HSpacer(15.dp)
                // The weight of 1f gives the code all width left after the label, spacers and
                // button. A long code is then cut to one ellipsized line instead of pushing the
                // copy button out of the row.
                Text(
                    text = code,
                    modifier = Modifier.weight(
                        weight = 1f,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = superBigStyle,
                )
                HSpacer(20.dp)
                // Copies the same string that is shown, through the application instance rather
                // than the dialog context.
                RoundedBox(
                    radis = 8.dp,
                    horizontal = 16.dp,
                    backgroundColor = Color(0xFFEEEEEE),
                    onClick = {
                        Tool.copyToClipboard(APP.instance, code)
                    }
                ){
                    Text(
                        text = "复制",
                        style = tipStyle_small
                    )
                }
            }
            VSpacer(18.dp)
            Text(
                text = "提示：可将兑换码复制发送给好友，好友可打开 APP，到我的-兑换中心，使用兑换码兑换本壁 纸。",
                style = tipStyle_small
            )
        }
    }

    override fun onInit() {
        val composeView = ComposeView(context)
        composeView.setContent {
            // Both handlers run the same dismiss-then-onConfirm sequence, so closing by dismissal
            // fires the callback too.
            CustomDialog(
                title = "赠送好友",
                titleContent = {},
                content = {
                    BuyTipContent(cdkCode ?: "")
                },
                onConfirm = {
                    dismiss()
                    onConfirm()
                },
                onDismissRequest = {
                    dismiss()
                    onConfirm()
                },
            )
        }
        setContentView(composeView)

    }

    /**
     * Returns this so setters can be chained.
     */
    fun setContent(content: @Composable ColumnScope.() -> Unit): SendFCDKDialog {
        this.content = content
        return this
    }

    fun setTitleText(title: String): SendFCDKDialog {
        this.title.value = title
        return this
    }

    fun setConfirmCallback(onConfirm: () -> Unit): SendFCDKDialog {
        this.onConfirm = onConfirm
        return this
    }

}
