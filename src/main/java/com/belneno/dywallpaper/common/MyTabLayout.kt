/*
 * Tab bar that reuses the base class's selection styling but inflates tablayout_item_my for each
 * tab through the layout hook.
 */
package com.belneno.dywallpaper.common

import android.content.Context
import android.util.AttributeSet

class MyTabLayout : CustomTabLayout {


    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)


    override fun getTabLayoutRes(): Int {
        return com.belneno.dywallpaper.Layout.tablayout_item_my
    }

}
