/*
 * Decodes an APNG file through the decoder library's render callbacks into one reusable ARGB_8888
 * bitmap, which getFrame returns. init must run first, because it creates and starts the decoder.
 * start and paused resume and pause that decoder, and destroy stops it and recycles the bitmap.
 */
package com.belneno.iwallpaper.decoder

import android.graphics.Bitmap
import com.github.penfeizhou.animation.apng.decode.APNGDecoder
import com.github.penfeizhou.animation.decode.FrameSeqDecoder
import com.github.penfeizhou.animation.loader.FileLoader
import com.belneno.common.log.debugLog
import java.nio.ByteBuffer

class ApngXDecoder(private val path: String) : XDecoder, FrameSeqDecoder.RenderListener {

    private var bitmap: Bitmap? = null
    private var decoder: APNGDecoder? = null

    override fun destroy() {
        decoder?.stop()
        bitmap?.let {
            // The isRecycled check and recycle run under the bitmap's lock.
            synchronized(it) {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
            bitmap = null
        }
    }

    override fun getFrame(): Bitmap? {
        return bitmap
    }

    override fun init() {
        decoder = APNGDecoder(FileLoader(path), this).apply {
            start()
        }
    }

    override fun onEnd() {

    }

    override fun onRender(byteBuffer: ByteBuffer?) {

        decoder?.let { decoder ->
            byteBuffer?.let {
                if (bitmap == null || bitmap!!.isRecycled) {
                    // Sized to the sampled frame: 800x600 bounds with sampleSize 2 give 400x300.
                    // The bitmap is recreated only when it is missing or recycled.
                    bitmap = Bitmap.createBitmap(
                        (decoder.bounds.width() / decoder.sampleSize),
                        (decoder.bounds.height() / decoder.sampleSize),
                        Bitmap.Config.ARGB_8888
                    )
                }
                // Rewinds so the copy reads from the start of the buffer.
                it.rewind()
                // A buffer that is too short is skipped rather than copied, leaving the previous
                // frame in the bitmap.
                if (byteBuffer.remaining() < bitmap!!.byteCount) {
                    debugLog("onRender:Buffer not large enough for pixels", this@ApngXDecoder)
                    return
                }
                bitmap!!.copyPixelsFromBuffer(byteBuffer)
            }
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
