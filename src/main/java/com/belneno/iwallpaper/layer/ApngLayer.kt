/*
 * Layer that shows an animated PNG by polling a decoder for its current frame. init finds the
 * layer's file through the bus resource manager, then creates and initializes the decoder. If no
 * file is found, the decoder stays null and draw returns null. Pause, resume and destroy call the
 * base handling first, then pass to the decoder.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.belneno.iwallpaper.decoder.ApngXDecoder

class ApngLayer: Layer() {
    private var apngXDecoder: ApngXDecoder? = null
    override fun init() {
        bus.resManager.getResFile(fileName, wallpaper.id)?.let {
            apngXDecoder = ApngXDecoder(it.absolutePath)
            apngXDecoder?.init()
        }
    }

    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        return apngXDecoder?.getFrame()
    }

    override fun onPause() {
        super.onPause()
        apngXDecoder?.paused()
    }

    override fun onResume() {
        super.onResume()
        apngXDecoder?.start()
    }

    override fun onSizeChange(width: Int, height: Int) {
        super.onSizeChange(width, height)
    }

    override fun onDestroy() {
        super.onDestroy()

        apngXDecoder?.destroy()
    }
}
