/*
 * Renders the Alipay payment option's label text through SText.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.Composable

@Composable
fun PreviewAlipayLabel() {
    SText(text = "支付宝支付")
}
