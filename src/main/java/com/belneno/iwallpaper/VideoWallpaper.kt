/*
 * Per frame, each layer is asked for a bitmap, which is drawn fitted and centred at zoom 1. The
 * texture of a video layer is then invalidated. Finally canvasDraw lets every layer paint on the
 * canvas, whether or not it returned a bitmap.
 */
package com.belneno.iwallpaper

import android.graphics.Bitmap
import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.enums.LayerType
import com.telnetra.wallpaperservice.utils.CanvasTool
import com.belneno.iwallpaper.canvas.DrawUtils
import com.belneno.iwallpaper.layer.Layer
import javax.microedition.khronos.opengles.GL10

/**
 * Unlike the other simple wallpapers, this one calls canvasDraw on each layer after the bitmap
 * step.
 */
class VideoWallpaper : BaseWallpaper() {
    override fun onDrawFrame(canvas: ICanvasGL, delta: Long) {
        getLayers().forEach { layer ->
            val bitmap = layer.draw(canvas.width, canvas.height, delta)
            bitmap?.let { bitmap ->
                // 无脑计算拉伸比例即可
                val scale =
                    CanvasTool.calculateScaleFactor(bitmap.width, bitmap.height, canvas.width, canvas.height, 1f)
                DrawUtils.drawBitmapInCenter(canvas, bitmap, layer.transform, scale, layer.textureFilter)
                when (layer.type) {
                    // 视频图层每帧都需要刷新纹理内容
                    LayerType.VIDEO -> canvas.invalidateTextureContent(bitmap)
                    else -> {}
                }
            }
            // Runs for every layer, including those whose draw returned null, after that layer's
            // bitmap draw.
            layer.canvasDraw(canvas, delta)
        }
    }


    /**
     * The base handling of a surface change is used as is.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
    }
}
