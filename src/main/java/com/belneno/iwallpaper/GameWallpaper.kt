package com.belneno.iwallpaper

import com.chillingvan.canvasgl.ICanvasGL
import javax.microedition.khronos.opengles.GL10

/**
 * Draws nothing per frame; only surface changes go to the base class.
 */
class GameWallpaper : BaseWallpaper() {
    override fun onDrawFrame(canvas: ICanvasGL, delta: Long) {

    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
    }
}
