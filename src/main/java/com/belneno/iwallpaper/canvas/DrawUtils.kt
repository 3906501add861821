/*
 * Centres a bitmap on the GL canvas at the transform's scale times the given scale, then shifts it
 * by the transform's offsets.
 */
package com.belneno.iwallpaper.canvas

import android.graphics.Bitmap
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter
import com.belneno.iwallpaper.layer.Layer

object DrawUtils {

    fun drawBitmapInCenter(
        canvas: ICanvasGL,
        bitmap: Bitmap,
        transform: Layer.Transform,
        scale: Float,
        textureFilter: BasicTextureFilter? = null,
    ) {
        val bitmapMatrix= ICanvasGL.BitmapMatrix()
        val finalScale = transform.scale * scale
        // Centring offset: a canvas 1080 wide and a bitmap 540 wide at scale 1 give x = -(270 -
        // 540) = 270.
        val x = -(bitmap.width * finalScale / 2f - canvas.width / 2f)
        val y = -(bitmap.height * finalScale / 2f - canvas.height / 2f)
        bitmapMatrix.translate(transform.offsetX + x, transform.offsetY  + y)
        bitmapMatrix.scale(finalScale, finalScale)
        canvas.drawBitmap(bitmap, bitmapMatrix, textureFilter)
    }

}
