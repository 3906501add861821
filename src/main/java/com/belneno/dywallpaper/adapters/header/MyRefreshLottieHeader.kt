/*
 * Serves as a pull-to-refresh header for SmartRefreshLayout: it inflates a layout holding a Lottie
 * view and plays that view only while a refresh runs. Both constructors call initView, so
 * mAnimationView is set before any callback. The layout calls onStartAnimator when refreshing
 * begins and onFinish when it ends, which cancels playback. Drag, release, color and state
 * callbacks are empty, so the header does not react to how far it is pulled.
 */
package com.belneno.dywallpaper.adapters.header

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.Layout

class MyRefreshLottieHeader : LinearLayout, RefreshHeader {
    /**
     * The !! uses below rely on initView having run and on the inflated layout having a
     * LottieAnimationView with that id.
     */
    var mAnimationView: LottieAnimationView? = null

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.initView(context)
    }

    fun setAnimationViewJson(animName: String?) {
        mAnimationView!!.setAnimation(animName)
    }

    /**
     * This overload is View.setAnimation with an android.view.animation.Animation. It attaches a
     * view animation rather than loading Lottie content.
     */
    fun setAnimationViewJson(anim: Animation?) {
        mAnimationView!!.setAnimation(anim)
    }

    private fun initView(context: Context) {
        // With this as root, inflate attaches the layout's children to the header and returns the
        // header itself, so findViewById searches those children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(Layout.loading_lottie, this)
        mAnimationView = view.findViewById<View>(Id.loading_lottie) as LottieAnimationView
    }

    override fun getView(): View {
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        // Playback starts only when the layout enters its refresh animation, not while the user is
        // dragging.
        mAnimationView!!.playAnimation()
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mAnimationView!!.cancelAnimation()
        // The returned int is the delay in milliseconds the layout waits before collapsing the
        // header; 0 means it closes at once.
        return 0
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header together with the content as it is pulled, rather than
        // scaling or staying fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }
}
