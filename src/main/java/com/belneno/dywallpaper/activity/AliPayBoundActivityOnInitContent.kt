/*
 * Builds the Compose content of the screen for binding a payout account to the user. It shows a
 * name row and an account row on a grey surface, then a warning and a confirm button. Both rows
 * start from the values in Core.userInfo. The two text states are created here. Each is given to
 * an InfoItem row on the activity, and the account state is also passed to BindConfirmClick
 * together with the activity.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.ui.component.RoundedActionButton

/**
 * Keeps the activity so the content can call its InfoItem. It is called like a function with the
 * padding supplied by the surrounding scaffold.
 */
internal class AliPayBoundActivityOnInitContent(val activity: AliPayBoundActivity) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Surface(
            color = Color(0xFFF2F2F2)
        ) {
            Column(
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember reads Core.userInfo only on the first composition, so later changes to
                // it do not overwrite what the user typed. A null user or a null field starts the
                // field as an empty string.
                val realNameState =
                    remember { mutableStateOf(Core.userInfo.value?.realName ?: "") }
                val aliPayState =
                    remember { mutableStateOf(Core.userInfo.value?.aliPayAccount ?: "") }

                // The name row is shown only when the stored realName is non-null and non-empty.
                // This check reads Core.userInfo, not realNameState, so typing in the field never
                // hides the row.
                Core.userInfo.value?.realName?.let {
                    if (it.isNotEmpty()) activity.InfoItem(
                        content = "收款人姓名：",
                        hint = "请输入收款人姓名",
                        isName = true,
                        state = realNameState
                    )
                }

                activity.InfoItem(
                    content = "收款人支付宝：",
                    hint = "请输入收款人支付宝账号",
                    state = aliPayState
                )

                VSpacer(14.dp)

                // styleBuilder turns the first clause red within the grey 11sp sentence.
                Text(
                    "收款人姓名、支付宝账号，必须是同一人，否则无法提现到账。".toAnnotatedStringBuilder().styleBuilder(
                        SpanStyle(
                            color = Color(0xFFFF3924),
                            fontSize = 11.sp
                        ),
                        "收款人姓名、支付宝账号，必须是同一人"
                    ).toAnnotatedString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(11.dp),
                    color = Color(0xFF808291),
                    fontSize = 11.sp
                )

                VSpacer(42.dp)

                RoundedActionButton(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    actionName = "确认绑定",
                    onClick = remember(aliPayState, activity) {
                        // Keyed on aliPayState and activity, so the same click object is reused
                        // across recompositions.
                        BindConfirmClick(aliPayState, activity)
                    })

            }
        }
    }
}
