/*
 * Hosts caller-supplied Compose content inside a partial-shadow XPopup: the init block builds a
 * ComposeView, sets the lambda as its content and adds it as a child view.
 */
package com.belneno.dywallpaper.pops

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.lxj.xpopup.impl.PartShadowPopupView

class ComposePopupWindow(context: Context, private val content: @Composable () -> Unit) : PartShadowPopupView(context) {

    init {
        val composeView = ComposeView(context)
        composeView.setContent {
            content()
        }
        addView(composeView)
    }

    /**
     * Returns 0 instead of a layout resource id, because the content comes from the ComposeView
     * added in init.
     */
    override fun getImplLayoutId(): Int {
        return 0
    }

}
