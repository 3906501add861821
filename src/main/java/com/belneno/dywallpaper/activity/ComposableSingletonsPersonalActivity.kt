/*
 * Holds one title-bar composable lambda, created once and reused on every call.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable

object ComposableSingletonsPersonalActivity {
    internal val titleBar: @Composable () -> Unit = {
        PersonalActivityTitleBar.invoke()
    }
}
