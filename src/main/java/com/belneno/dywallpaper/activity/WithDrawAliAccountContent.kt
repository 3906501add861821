/*
 * Renders the Alipay account line of the withdrawal page. When aliAccountName holds a non-empty
 * value it shows that name as plain grey text. Otherwise it builds an annotated prompt whose "去绑定"
 * part gets a red span style and a "Click" annotation. A ClickableText then maps each tap offset
 * back to that annotation and opens AliPayBoundActivity through activity.startPage. The state is
 * read during composition, so setting aliAccountName.value elsewhere switches between the two
 * branches on the next recomposition.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.common.startPage

/**
 * Shows the bound Alipay account, or a clickable prompt that opens the binding page.
 */
internal class WithDrawAliAccountContent(
    private val aliAccountName: MutableState<String>,
    private val activity: WithDrawActivity,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // An empty string counts as unbound, the same as no account, so it falls through to the
        // binding prompt.
        if (!aliAccountName.value.isNullOrEmpty()) {
            Text("支付宝账户：" + aliAccountName.value, color = Color(0xFF999999))
        } else {
            // The onClick below looks up annotations under the "Click" tag and compares their item
            // with "去绑定", so the tag and item passed to clickBuilder must stay in step with that
            // lookup.
            val annotatedString =
                "支付宝账户：未绑定 [去绑定]".toAnnotatedStringBuilder().styleBuilder(
                    SpanStyle(color = Color(0xFFFF3924), fontSize = 12.sp),
                    "去绑定",
                ).clickBuilder(
                "Click",
                "去绑定",
                "去绑定",
            ).toAnnotatedString()
            ClickableText(
                text = annotatedString,
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                ),
                onClick = { offset ->
                    annotatedString.getStringAnnotations("Click", offset, offset).firstOrNull()?.let {
                        if (it.item == "去绑定") {
                            activity.startPage(AliPayBoundActivity::class.java)
                        }
                    }
                },
            )
        }
    }
}
