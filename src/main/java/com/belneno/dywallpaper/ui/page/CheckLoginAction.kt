/*
 * Wraps Tool.checkLogin as a no-argument callback and discards the Boolean it returns.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import com.belneno.dywallpaper.tool.Tool

internal class CheckLoginAction(
    private val context: Context
) : (() -> Unit) {
    override fun invoke() {
        Tool.checkLogin(context)
    }
}
