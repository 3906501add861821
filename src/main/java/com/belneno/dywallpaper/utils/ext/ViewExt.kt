/*
 * Shorthand for click listeners and visibility. invisible keeps the view's layout space, while
 * gone frees it.
 */
package com.belneno.dywallpaper.utils.ext

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
