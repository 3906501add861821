/*
 * Layer that plays a GIF resource through a frame decoder resolved via the bus resource manager.
 * Each draw returns the decoder's current frame, ignoring canvas size and delta. Pause, resume and
 * destroy call the base handling first, then pass to the decoder.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.belneno.iwallpaper.decoder.GifXDecoder

class GIFLayer: Layer() {
    private var bitmap: Bitmap? = null
    private var gifXDecoder: GifXDecoder? = null
    override fun init() {
        bus.resManager.getResFile(fileName, wallpaper.id)?.let {
            gifXDecoder = GifXDecoder(it.absolutePath)
            gifXDecoder?.init()
        }
    }

    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        bitmap = gifXDecoder?.getFrame()
        return bitmap
    }

    override fun onPause() {
        super.onPause()
        gifXDecoder?.paused()
    }

    override fun onResume() {
        super.onResume()
        gifXDecoder?.start()
    }

    override fun onSizeChange(width: Int, height: Int) {
        super.onSizeChange(width, height)
    }

    override fun onDestroy() {
        super.onDestroy()
        gifXDecoder?.destroy()
        // Clearing the reference makes later draw, pause and resume calls no-ops that return null.
        gifXDecoder = null
    }
}
