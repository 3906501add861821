/*
 * Holds ready-made composable lambdas for the exchange rule dialog: two empty slot bodies, one for
 * column scope and one for row scope, plus a column-scoped block that shows the redemption rule
 * text with one phrase styled apart from the rest.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder

internal object ComposableSingletonsExChangeRuleDialog {
    /**
     * Empty column-scoped body for a content slot that should draw nothing.
     */
    internal var emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    internal var emptyTitle: @Composable RowScope.() -> Unit = {
    }

    /**
     * The annotated string is rebuilt on each recomposition because nothing remembers it;
     * styleBuilder gets the span style and the substring it applies to.
     */
    internal var ruleText: @Composable ColumnScope.() -> Unit = {
        // "我的兑换" is highlighted in the rule text
        val value = "兑换码兑换后，立即生效，可到我的兑换 中查看。".toAnnotatedStringBuilder().styleBuilder(SpanStyle(color = Color(0xFFFF3924)), "我的兑换").toAnnotatedString()
        Text(
            text = value,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 26.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
        )
    }
}
