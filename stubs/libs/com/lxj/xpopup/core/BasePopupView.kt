// Stand-in for XPopup (not served here): a popup laid over the activity's content, built from its layout on first show; dismiss removes and destroys it.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context, private val implGravity: Int) : FrameLayout(context), LifecycleOwner {
    private var registry = LifecycleRegistry(this)
    private var created = false

    override val lifecycle: Lifecycle
        get() = registry

    var popupInfo: PopupInfo? = null

    /** The view inflated from getImplLayoutId(), there from onCreate on. */
    lateinit var popupImplView: View
        private set

    /** 0: nothing to inflate. */
    open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onDestroy() {}

    /**
     * There is no shaded backdrop or animation, and neither back nor a tap outside dismisses it,
     * though XPopup by default dismisses on both.
     */
    open fun show(): BasePopupView {
        if (parent != null) return this
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        (context as Activity).requireViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
                addView(popupImplView, LayoutParams(popupImplView.layoutParams).apply { gravity = implGravity })
            }
            onCreate()
        }
        registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    open fun dismiss() {
        val host = parent as? ViewGroup ?: return
        host.removeView(this)
        onDestroy()
        registry.currentState = Lifecycle.State.DESTROYED
    }
}
