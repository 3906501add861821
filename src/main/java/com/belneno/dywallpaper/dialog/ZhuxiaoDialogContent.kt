/*
 * Builds the body of the account cancellation dialog as a ColumnScope content lambda: the bound
 * phone number from Core.userInfo, three input rows and a confirm button. The caller owns the
 * MutableState values. All three inputs share one isFocused state, the SMS row's CodeButton reads
 * the typed phone and image code, and the confirm button passes the same states to
 * ZhuxiaoDialogConfirmClick. Because these states are read during composition, each edit
 * recomposes the content and updates the button color.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.ui.component.RoundedBox

internal fun ZhuxiaoDialogContent(
    dialog: ZhuxiaoDialog,
    phoneTextState: MutableState<String>,
    isFocused: MutableState<Boolean>,
    codeImageTextState: MutableState<String>,
    messageTextStatue: MutableState<String>
): @Composable ColumnScope.() -> Unit = {

    // 注销弹窗内容：绑定的手机号、三个输入项和确认按钮
        // 垂直排列
        Column {
            VSpacer(10.dp)
            Text(
                "绑定的手机号：" + Core.userInfo.value?.phone,
                Modifier.padding(horizontal = 16.dp),
                Color(0xFFFF3924),
                13.sp
            )
            VSpacer(10.dp)
            dialog.InputItem(
                "手机号",
                "请输入完整手机号",
                phoneTextState,
                isFocused,
                true
            )
            // The trailing lambda places the image drawn by dialog.ImageCode next to this input.
            dialog.InputItem(
                "图形验证码",
                "请输入图形验证码",
                codeImageTextState,
                isFocused,
                false,
                { dialog.ImageCode("52", "30") }
            )
            dialog.InputItem(
                "短信验证码",
                "请输入验证码",
                messageTextStatue,
                isFocused,
                false,
                { dialog.CodeButton(phoneTextState.value, dialog.imageUUID, codeImageTextState.value) }
            )
            VSpacer(24.dp)
            RoundedBox(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                12.dp,
                16.dp,
                if ((phoneTextState.value.isNotEmpty() && codeImageTextState.value.isNotEmpty() && messageTextStatue.value.isNotEmpty())) Color(
                    0xFF38A4F9
                ) else Color(0xFFCACACA),
                20.dp,
                ZhuxiaoDialogConfirmClick(
                    phoneTextState,
                    messageTextStatue,
                    dialog,
                    codeImageTextState
                ),
                ComposableSingletonsZhuxiaoDialogKt.cancelAccountLabel
            )
        }
}
