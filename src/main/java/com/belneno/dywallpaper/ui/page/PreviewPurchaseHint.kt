/*
 * Renders the buy-and-gift-to-a-friend hint through CText.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.Composable

@Composable
fun PreviewPurchaseHint() {
    CText(text = "购买并赠送好友")
}
