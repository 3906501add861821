/*
 * Builds the phone-binding form as a ColumnScope lambda. The form has three input rows, a bind
 * button and a hint line. The caller owns every text and focus state, and the rows write into
 * those states. The button's colour is computed from the same states on each recomposition. A tap
 * on the button goes to SubmitClick, which gets the states it needs.
 */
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
 * Returns a composable lambda instead of drawing anything, so the caller chooses the scope and
 * place. Because the lambda reads state values, it recomposes as the user types.
 */
internal fun BoundPhoneFormContent(
    dialog: BoundPhoneDialog,
    phoneTextState: MutableState<String>,
    isFocused: MutableState<Boolean>,
    codeImageTextState: MutableState<String>,
    messageTextStatue: MutableState<String>,
): @Composable
ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All three rows share one isFocused state, and only this phone row asks to take
            // focus.
            dialog.InputItem(
                title = "手机号",
                hint = "请输入手机号",
                textState = phoneTextState,
                isFocused = isFocused,
                fetchFocus = true
            )
            // The trailing slot shows the dialog's image code next to the input.
            dialog.InputItem(
                title = "图形验证码",
                hint = "请输入图形验证码",
                textState = codeImageTextState,
                isFocused = isFocused,
                fetchFocus = false,
                { dialog.ImageCode("52", "30") }
            )
            // The trailing slot is the SMS code button row, built from the current phone and
            // image-code states.
            dialog.InputItem(
                title = "短信验证码",
                hint = "请输入验证码",
                textState = messageTextStatue,
                isFocused = isFocused,
                fetchFocus = false,
                CodeButtonRowContent(dialog, phoneTextState, codeImageTextState)
            )
            VSpacer(24.dp)
            // The button is blue only when all three fields are non-empty; for example, a filled
            // phone with an empty SMS code gives grey. The colour is only a cue, because onClick
            // is set either way.
            RoundedBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                vertical = 12.dp,
                horizontal = 20.dp,
                backgroundColor = if (phoneTextState.value.isNotEmpty()
                    && codeImageTextState.value.isNotEmpty()
                    && messageTextStatue.value.isNotEmpty()
                )
                    Color(0xFF38A4F9) else Color(0xFFCACACA),
                radis = 20.dp,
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
            // A centred note under the button, asking the user to bind a phone before buying
            // wallpaper.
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
