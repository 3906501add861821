/*
 * Extension helpers: dp and sp conversion against the app's display metrics, Glide loading that
 * passes every URL through toCompleteUrl, Compose view disposal, Activity lookup from a Context,
 * and a fixed-width TabLayout indicator.
 */
package com.belneno.dywallpaper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.DrawableWrapper
import android.util.TypedValue
import android.widget.ImageView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.belneno.dywallpaper.preference.SPUtil

/**
 * Converts through the application's display metrics and truncates the result: at density 1.5, 3f
 * becomes 4.5 and returns 4.
 */
fun Float.dp() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, APP.instance.resources.displayMetrics).toInt()
fun Float.spValue() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, APP.instance.resources.displayMetrics).toInt()

fun Int.dp() = toFloat().dp()
fun Int.spValue() = toFloat().spValue()

fun Int.toDpValue() = toFloat().dp()

fun ImageView.loadImage(url: String?) {
    // A null URL returns before Glide is called, so whatever the view already shows is left in
    // place.
    url ?: return
    loadImage(url, RequestOptions())
}

fun ImageView.loadImage(url: String?, option: RequestOptions) {
    url ?: return
    Glide.with(this).load(url.toCompleteUrl()).apply(option).into(this)
}

fun ComposeView.applyDefaultViewCompositionStrategy() {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
}

fun Context.getActivity(): Activity? {
    var context = this
    // Walks the baseContext chain; reaching a context that is not a ContextWrapper without meeting
    // an Activity yields null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun TabLayout.setSelectedTabIndicatorFixWidth(width: Int) {
    val originDrawable = tabSelectedIndicator
    setSelectedTabIndicator(object : DrawableWrapper(originDrawable) {
        // Keeps the indicator at a fixed width, centered within the tab bounds
        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            var l = left
            var r = right
            // Holds the span of the bounds, not a center: for bounds 100..300 and width 40 the
            // span is 200, the center 200, and the new bounds 180..220.
            val centerX = (right - left).toFloat()
            if (centerX.toInt() != width) {
                val tempCenterX = centerX / 2 + left
                l = (tempCenterX - width / 2).toInt()
                r = (tempCenterX + width / 2).toInt()
            }
            super.setBounds(l, top, r, bottom)
        }
    })
}

// Relative paths get the stored image prefix prepended
fun String.toCompleteUrl(): String {
    // Read lazily, so the preference is only touched for paths not starting with "http", which
    // also covers https.
    val pre by lazy {
        SPUtil.getString("image_pre", "")
    }
    return when {
        startsWith("http") -> {
            this
        }
        else -> {
            buildString {
                append(pre)
                append(this@toCompleteUrl)
            }
        }
    }
}
