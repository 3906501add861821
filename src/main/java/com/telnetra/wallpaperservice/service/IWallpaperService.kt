/*
 * Contract for a wallpaper renderer: init and re-init with completion callbacks, per-frame drawing
 * on a GL canvas, surface size changes, resume, pause and destroy, and touch input.
 */
package com.telnetra.wallpaperservice.service

import android.content.Context
import android.view.MotionEvent

import com.chillingvan.canvasgl.ICanvasGL

import javax.microedition.khronos.opengles.GL10

interface IWallpaperService{
    fun onDraw(canvas: ICanvasGL)
    fun onInit(context: Context, onInitComplete: () -> Unit = {})
    fun onUpdate(onInitComplete: () -> Unit = {})
    fun onSurfaceChanged(gl: GL10?, width: Int, height: Int)

    fun onWallpaperResume()
    fun onWallpaperPause()
    fun onWallpaperDestroy()

    fun onWallpaperTouchEvent(event: MotionEvent?)
}
