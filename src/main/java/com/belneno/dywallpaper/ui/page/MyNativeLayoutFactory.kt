/*
 * Creates the view for the page by inflating Layout.layout_my from the context's LayoutInflater.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.belneno.dywallpaper.Layout

internal object MyNativeLayoutFactory : ((Context) -> View) {
    /**
     * With a null parent, the inflated root gets no layout params from a container.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(Layout.layout_my, null)
}
