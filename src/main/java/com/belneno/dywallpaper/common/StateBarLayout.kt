/*
 * A FrameLayout that finds its back button after inflation and sends its clicks to the onBackClick
 * callback, or, when none is set, finishes the activity obtained from the context.
 */
package com.belneno.dywallpaper.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.belneno.dywallpaper.getActivity
import com.belneno.dywallpaper.utils.ext.onClick

class StateBarLayout : FrameLayout {


    var onBackClick: ((view: View) -> Unit)? = null

    private var backView: View? = null

    companion object {
        private fun bindBackButton(stateBarLayout: StateBarLayout, context: Context) {
            stateBarLayout.backView = stateBarLayout.findViewById(com.belneno.dywallpaper.Id.state_bar_back)
            if (stateBarLayout.backView == null) {
                stateBarLayout.backView = stateBarLayout.findViewWithTag("state_bar_back")
            }
            // onBackClick is checked at click time, so it can be assigned or cleared at any point
            // after binding.
            stateBarLayout.backView?.onClick {
                if (stateBarLayout.onBackClick == null) {
                    context.getActivity()?.finish()
                } else {
                    stateBarLayout.onBackClick?.invoke(it)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Posting defers the lookup until after the constructor, when inflated children have been
        // added, so a direct call here would find no back view.
        post { bindBackButton(this, context) }
    }

}
