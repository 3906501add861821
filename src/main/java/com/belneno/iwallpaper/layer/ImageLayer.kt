/*
 * Layer showing one static image, decoded and sampled from the resource file once in init and
 * returned unchanged by every draw.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.telnetra.wallpaperservice.utils.ImageTool
import java.io.FileNotFoundException

class ImageLayer: Layer() {
    private var bitmap: Bitmap? = null
    @Throws(FileNotFoundException::class)
    override fun init() {
        bus.resManager.getResFile(fileName, wallpaper.id)?.let {
            bitmap = ImageTool.sampledBitmapByFile(it)
        }
    }

    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled here, and clearing the field makes any later draw return null
        // instead of a recycled bitmap.
        bitmap?.let {
            if(!it.isRecycled){
                it.recycle()
            }
        }
        bitmap = null
    }
}
