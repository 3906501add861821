/*
 * Delegates entirely to WxLoginPage and passes it no arguments.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.Composable
import com.belneno.dywallpaper.ui.page.WxLoginPage

@Composable
fun WxLoginContent() {
    WxLoginPage()
}
