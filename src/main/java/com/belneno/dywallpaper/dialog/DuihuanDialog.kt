package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.Mipmap

/**
 * Dialog asking for a redeem code; the question icon beside the title opens the rules.
 */
class DuihuanDialog(context: Context) : CustomBaseDialog(context) {
    private val title = mutableStateOf("测试标题")
    internal var onConfirm: (String) -> Unit = {}
    private var onQsClick: () -> Unit = DuihuanQSClickAction

    override fun onInit() {
        val composeView = ComposeView(context)
        composeView.setContent {
            val text = remember { mutableStateOf("") }
            CustomDialog(
                title = title.value,
                titleContent = {
                    CImage(Mipmap.qs, Modifier.padding(start = 4.dp).clickable(onClick = onQsClick))
                },
                content = {
                    VCenterRow(
                        Modifier
                            .padding(horizontal = 20.dp, vertical = 20.dp)
                            .fillMaxWidth()
                            .height(40.dp)
                            .border(0.5.dp, Color(0x520A5199), RoundedCornerShape(10.dp))
                            .padding(horizontal = 12.dp)
                    ) {
                        BasicTextField(
                            value = text.value,
                            onValueChange = { text.value = it },
                            modifier = Modifier.weight(1f),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                if (text.value.isEmpty()) {
                                    Text(text = "请输入兑换码", fontSize = 14.sp, color = Color.Gray)
                                }
                                innerTextField()
                            }
                        )
                    }
                },
                onDismissRequest = { dismiss() },
                onConfirm = DuihuanConfirmAction(this@DuihuanDialog, text)
            )
        }
        setContentView(composeView)
    }

    fun setTitleText(title: String): DuihuanDialog {
        this.title.value = title
        return this
    }

    fun setConfirmCallback(onConfirm: (String) -> Unit): DuihuanDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setQsClickCallback(onQsClick: () -> Unit): DuihuanDialog {
        this.onQsClick = onQsClick
        return this
    }
}

/**
 * Empty column content; the shared top-level instance composes nothing.
 */
private val lambda1:@Composable ColumnScope.()->Unit={
}
