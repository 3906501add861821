/*
 * Renders the WeChat Pay option's label text through SText.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.Composable

@Composable
fun PreviewWeChatPayLabel() {
    SText(text = "微信支付")
}
