/*
 * Provides helpers for fitting images to a canvas and for querying the display through the global
 * application context.
 */
package com.telnetra.wallpaperservice.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import com.belneno.common.Global

object CanvasTool {
    public fun calculateScaleFactor(
        imageWidth: Int,
        imageHeight: Int,
        canvasWidth: Int,
        canvasHeight: Int,
        scale: Float
    ): Float {
        // The larger ratio makes the image cover the whole canvas: a 1000x500 image on a 1080x1920
        // canvas gives max(1.08, 3.84) = 3.84, which is then multiplied by scale.
        val scaleX = canvasWidth / imageWidth.toFloat()
        val scaleY = canvasHeight / imageHeight.toFloat()
        return maxOf(scaleX, scaleY) * scale
    }

    //判断显示方向
    fun displayPortrait(): Boolean {
        val configuration = Global.applicationContext.resources.configuration
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun getDisplaySize(): Point {
        val wm: WindowManager =
            Global.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getSize writes the display size into the Point passed to it.
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }
}
