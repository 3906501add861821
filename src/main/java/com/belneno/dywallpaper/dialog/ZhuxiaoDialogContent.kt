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
import kotlin.jvm.internal.Ref

/**
 * Body of the cancel-account dialog: bound phone, three inputs and a confirm button, all sharing
 * one focus state.
 */
internal class ZhuxiaoDialogContent(
    private val dialog: ZhuxiaoDialog,
    private val phoneTextState: Ref.ObjectRef<MutableState<String>>,
    private val isFocused: Ref.ObjectRef<MutableState<Boolean>>,
    private val codeImageTextState: Ref.ObjectRef<MutableState<String>>,
    private val messageTextStatue: Ref.ObjectRef<MutableState<String>>
) : @Composable ColumnScope.() -> Unit {

    // 注销弹窗内容：绑定的手机号、三个输入项和确认按钮
    @Composable
    override fun invoke(columnScope: ColumnScope) {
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
                phoneTextState.element,
                isFocused.element,
                true
            )
            // The image code row gets a trailing action built from the dialog, used for showing or
            // refreshing the code image.
            dialog.InputItem(
                "图形验证码",
                "请输入图形验证码",
                codeImageTextState.element,
                isFocused.element,
                false,
                ZhuxiaoDialogImageCodeLambda(dialog)
            )
            dialog.InputItem(
                "短信验证码",
                "请输入验证码",
                messageTextStatue.element,
                isFocused.element,
                false,
                ZhuxiaoDialogSmsCodeLambda(
                    dialog,
                    phoneTextState,
                    codeImageTextState
                )
            )
            VSpacer(24.dp)
            RoundedBox(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                12.dp,
                16.dp,
                if ((phoneTextState.element.value.isNotEmpty() && codeImageTextState.element.value.isNotEmpty() && messageTextStatue.element.value.isNotEmpty())) Color(
                    0xFF38A4F9
                ) else Color(0xFFCACACA),
                20.dp,
                ZhuxiaoDialogConfirmClick(
                    phoneTextState,
                    messageTextStatue,
                    dialog,
                    codeImageTextState
                ),
                ComposableSingletonsZhuxiaoDialogKt.`lambda-3`
            )
        }
    }

}
