// Stand-in for XPopup (not served here): a popup whose layout sits at the top of the screen.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.core.BasePopupView

abstract class PartShadowPopupView(context: Context) : BasePopupView(context, Gravity.TOP)
