/*
 * Tab bar that keeps the base class's selection styling and inflates the same tablayout_item
 * resource for each tab.
 */
package com.belneno.dywallpaper.common

import android.content.Context
import android.util.AttributeSet

class HomeTabLayout : CustomTabLayout {


    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    override fun getTabLayoutRes(): Int {
        return com.belneno.dywallpaper.Layout.tablayout_item
    }
}
