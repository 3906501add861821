// Stand-in for XPopup (not served here): a popup whose layout sits at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/**
 * No slide-up or drag-down dismiss here, unlike XPopup's bottom popup.
 */
abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
