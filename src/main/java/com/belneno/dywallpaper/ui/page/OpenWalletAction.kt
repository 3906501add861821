/*
 * Opens MyWalletActivity from the given activity only when Tool.checkLogin returns true. When the
 * login check fails, this code starts nothing and shows nothing.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belneno.dywallpaper.activity.MyWalletActivity
import com.belneno.dywallpaper.tool.Tool

internal class OpenWalletAction(
    private val activity: FragmentActivity
) : (() -> Unit) {
    override fun invoke() {
        if (Tool.checkLogin(activity)) {
            val intent = Intent(activity, MyWalletActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
