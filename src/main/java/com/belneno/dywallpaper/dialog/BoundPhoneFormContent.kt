package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.ui.component.RoundedBox

/**
 * Form body of the bind dialog: phone, image code and SMS code inputs, then the bind button and a
 * notice.
 */
internal class BoundPhoneFormContent(
    private val dialog: BoundPhoneDialog,
    private val phoneTextState: MutableState<String>,
    private val isFocused: MutableState<Boolean>,
    private val codeImageTextState: MutableState<String>,
    private val messageTextStatue: MutableState<String>,
) : @Composable
ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the phone field uses inputType true; it has no trailing row content.
            dialog.InputItem(
                label = "手机号",
                hint = "请输入手机号",
                value = phoneTextState,
                isFocused = isFocused,
                inputType = true,
                rowContent = null
            )
            // The image code field carries the captcha image as its trailing content.
            dialog.InputItem(
                label = "图形验证码",
                hint = "请输入图形验证码",
                value = codeImageTextState,
                isFocused = isFocused,
                inputType = false,
                { dialog.ImageCode() }
            )
            // The SMS field's trailing button needs the phone and image code values to request a
            // code.
            dialog.InputItem(
                label = "短信验证码",
                hint = "请输入验证码",
                value = messageTextStatue,
                isFocused = isFocused,
                inputType = false,
                CodeButtonRowContent(dialog, phoneTextState, codeImageTextState)
            )
            VSpacer(24.dp)
            RoundedBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                paddingVertical = 12.dp,
                paddingHorizontal = 20.dp,
                backgroundColor = if (phoneTextState.value.isNotEmpty()
                    && codeImageTextState.value.isNotEmpty()
                    && messageTextStatue.value.isNotEmpty()
                )
                    Color(0xFF38A4F9) else Color(0xFFCACACA),
                shape = 20.dp,
                onClick = SubmitClick(
                    dialog,
                    phoneTextState,
                    messageTextStatue,
                    codeImageTextState
                )
            ) {
                Text(text = "绑定", color = Color.White)
            }
            VSpacer(7.dp)
            Text(
                text = "为了保障您的账号权益，请先绑定手机号，再购买壁纸",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF2AA4FF),
                fontSize = 11.sp
            )
            VSpacer(18.dp)

        }
    }

}
