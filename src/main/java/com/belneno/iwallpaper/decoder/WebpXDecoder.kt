/*
 * Plays an animated WebP from a file path and keeps the latest decoded frame in one reusable
 * bitmap that callers poll. init builds a WebPDecoder that reads the file and reports back to this
 * object, then starts it. The decoder pushes each frame's pixels into onRender, which copies them
 * into the bitmap that getFrame returns. paused and start map to the decoder's pause and resume.
 * destroy stops decoding and recycles the bitmap while holding its lock.
 */
package com.belneno.iwallpaper.decoder

import android.graphics.Bitmap
import com.github.penfeizhou.animation.decode.FrameSeqDecoder
import com.github.penfeizhou.animation.loader.FileLoader
import com.github.penfeizhou.animation.webp.decode.WebPDecoder
import com.belneno.common.log.debugLog
import java.nio.ByteBuffer

class WebpXDecoder(private val path: String) : XDecoder, FrameSeqDecoder.RenderListener {

    private var decoder: WebPDecoder? = null
    private var bitmap: Bitmap? = null

    override fun destroy() {
        decoder?.stop()
        bitmap?.let { bmp ->
            synchronized(bmp) {
                if (!bmp.isRecycled) {
                    bmp.recycle()
                }
            }
            bitmap = null
        }
    }

    override fun getFrame(): Bitmap? {
        return bitmap
    }

    override fun init() {
        decoder = WebPDecoder(
            FileLoader(
                path,
            ),
            this,
        )

        decoder?.start()
    }

    override fun onEnd() {
    }

    override fun onRender(byteBuffer: ByteBuffer?) {
        // Renders that arrive before init has assigned the decoder are ignored.
        val decoder = decoder ?: return
        if (byteBuffer == null) return

        // Allocate the frame bitmap on first render or after it was recycled
        if (bitmap?.isRecycled != false) {
            // Frame size is the bounds divided by the sample size; for example, 1080x1920 bounds
            // at sample size 2 give a 540x960 bitmap.
            val width: Int = decoder.bounds.width() / decoder.sampleSize
            val height: Int = decoder.bounds.height() / decoder.sampleSize
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        byteBuffer.rewind()
        // A buffer shorter than the bitmap is skipped and only logged, so the previous frame's
        // pixels stay visible.
        if (byteBuffer.remaining() >= bitmap!!.byteCount) {
            bitmap!!.copyPixelsFromBuffer(byteBuffer)
        } else {
            debugLog("onRender:Buffer not large enough for pixels", this)
        }
    }

    override fun onStart() {
    }

    override fun paused() {
        decoder?.pause()
    }

    override fun start() {
        decoder?.resume()
    }
}
