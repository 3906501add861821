/*
 * Frame loop that draws every layer bitmap at zoom 1 without tilt or zoom animation. A layer whose
 * draw returns null is skipped for that frame.
 */
package com.belneno.iwallpaper

import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.utils.CanvasTool
import com.belneno.iwallpaper.canvas.DrawUtils
import javax.microedition.khronos.opengles.GL10

/**
 * Draws each layer fitted to the canvas, centred, with no parallax or animation.
 */
class StaticWallpaper : BaseWallpaper() {
    override fun onDrawFrame(canvas: ICanvasGL, delta: Long) {
        getLayers().forEach { layer ->
            layer.draw(canvas.width, canvas.height, delta)?.let {
                // With zoom fixed at 1, the scale comes from the bitmap and canvas sizes alone.
                val scale = CanvasTool.calculateScaleFactor(it.width, it.height, canvas.width, canvas.height, 1f)
                DrawUtils.drawBitmapInCenter(canvas, it, layer.transform, scale, layer.textureFilter)
            }
        }
    }

    /**
     * Keeps the base surface handling unchanged.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
    }
}
