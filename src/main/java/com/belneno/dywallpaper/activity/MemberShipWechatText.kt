/*
 * Composable content that shows the WeChat label through the activity's CText.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

class MemberShipWechatText(private val activity: MemberShipActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.CText("微信")
    }
}
