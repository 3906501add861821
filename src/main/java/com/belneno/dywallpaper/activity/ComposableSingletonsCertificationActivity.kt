/*
 * Holds composable lambdas as fields of a singleton object, so each lambda is created once and the
 * same instance is reused wherever it is passed as a slot. One is an empty slot; the other lays
 * out a three-point certification notice.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.ui.dialogContent

/**
 * noticeText needs a ColumnScope receiver, so it can only be invoked inside a Column; it pads its
 * Box 20dp horizontally and 28dp vertically and separates the three paragraphs with 16dp spacers.
 */
internal object ComposableSingletonsCertificationActivity {
    /**
     * Renders nothing; pass it where a slot must be filled but no content is wanted.
     */
    internal val emptySlot: @Composable () -> Unit = { }

    // Explanation text shown for the real-name certification
    internal val noticeText: @Composable ColumnScope.() -> Unit = {
            Box(
                modifier = Modifier.padding(20.dp, 28.dp),
                contentAlignment = Alignment.Center,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        content = {
                            Text(
                                text = "1.根据《网络安全法》相关规定，涉及到 资金提现的相关操作，必须要求用户进行 实名认证，仅需认证一次；",
                                style = dialogContent,
                            )
                            VSpacer(16.dp)
                            Text(
                                text = "2.为避免提现失败，请提交正确的支付宝 实名认证姓名及身份证号码，以便通过验 证；",
                                style = dialogContent,
                            )

                            VSpacer(16.dp)
                            Text(
                                text = "3.我们承诺：该信息只用作提现时认证使 用，并保证不会泄露您的个人信息。",
                                style = dialogContent,
                            )
                        },
                    )
                },
            )
        }
}
