/*
 * A layer that shows an animated WebP. It forwards pause, resume and destroy to a WebpXDecoder and
 * returns the decoder's current bitmap as each frame.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.belneno.iwallpaper.decoder.WebpXDecoder

class WebpLayer: Layer() {
    private var webpXDecoder: WebpXDecoder? = null
    override fun init() {
        // If the resource file cannot be found the decoder stays null and draw returns null.
        bus.resManager.getResFile(fileName, wallpaper.id)?.let {
            webpXDecoder = WebpXDecoder(it.absolutePath)
            webpXDecoder?.init()
        }
    }

    /**
     * The canvas size and delta are not used; the frame is whatever the decoder holds at that
     * moment.
     */
    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        return webpXDecoder?.getFrame()
    }

    override fun onPause() {
        super.onPause()
        webpXDecoder?.paused()
    }

    override fun onResume() {
        super.onResume()
        webpXDecoder?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        webpXDecoder?.destroy()
    }
}
