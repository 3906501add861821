/*
 * Holds one title-bar composable lambda, created once and reused on every call.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

object ComposableSingletonsMemberShipActivity {
    internal val titleBar: @Composable () -> Unit = {
        MemberShipActivityTitleBar.invoke()
    }
}
