/*
 * Plays a GIF file on a background thread: each frame is decoded into a private buffer bitmap, and
 * its pixels are copied into the bitmap that getFrame returns. init creates the decoder, both
 * bitmaps and the thread. start sets running and wakes the thread, while paused clears running so
 * the thread waits on its own monitor. destroy signals exit, joins the thread and recycles
 * everything. The loop wraps the frame index after the last frame and sleeps off whatever part of
 * each frame's duration has not yet elapsed.
 */
package com.belneno.iwallpaper.decoder

import android.graphics.Bitmap
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog
import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.InputSource
import java.nio.ByteBuffer

class GifXDecoder(private val path: String) : XDecoder {

    private var buffer: Bitmap? = null
    private var bitmap: Bitmap? = null
    private var byteBuffer: ByteBuffer? = null

    private var decoder: GifDecoder? = null
    private var thread: Thread? = null
    private var exitThread: Boolean = false
    private var frameIndex = 0
    private var lastFrameTime: Long = 0
    private var running  = false

    /**
     * 创建线程
     */
    @Synchronized
    private fun createThread() {
        // Keeps a single worker: a call while the thread reference is set returns at once.
        if (thread != null) return
        thread = Thread {
            try {
                while (true) {
                    if (!running) {
                        thread?.let {
                            synchronized(it) {
                                // Rechecked under the thread's lock, which start and releaseThread
                                // also take before calling notifyAll.
                                if (!running && !exitThread) {
                                    (it as java.lang.Object).wait()
                                }
                            }
                        }
                    }

                    if (exitThread) {
                        return@Thread
                    }

                    decoder?.let { decoder ->
                        buffer?.let {
                            // Advances before decoding, so the first frame decoded after init is
                            // index 1. With 10 frames, index 9 wraps to 0.
                            frameIndex += 1
                            if (frameIndex >= decoder.getNumberOfFrames()) {
                                frameIndex = 0
                            }
                            decoder.seekToFrame(frameIndex, it)
                            swap()
                        }

                        val frameTime = decoder.getFrameDuration(frameIndex).toLong()
                        if (lastFrameTime != 0L) {
                            // Remaining wait for this frame: a 100 ms duration with 30 ms spent
                            // since the last frame gives sleep(70). A lastFrameTime of 0 skips the
                            // wait.
                            val interval = frameTime - (System.currentTimeMillis() - lastFrameTime)
                            if (interval > 0) {
                                Thread.sleep(interval)
                            }
                        }
                        lastFrameTime = System.currentTimeMillis()
                    }

                }
            } catch (e: Exception) {
                errorLog(e)
            } finally {
                // Every exit, normal or by exception, clears the flags and the reference so
                // createThread can start a new worker.
                running = false
                exitThread = false
                thread = null
                debugLog("GifXDecoder thread finished")
            }
        }.apply {
            start()
        }
    }

    private fun releaseThread() {
        exitThread = true
        thread?.let {
            synchronized(it) { (it as java.lang.Object).notifyAll() }
        }
        thread = null
    }

    private fun swap() {
        try {
            if (!running || bitmap == null || buffer == null || buffer!!.isRecycled || bitmap!!.isRecycled) {
                return
            }

            if (byteBuffer == null) {
                // Allocated once and sized to the buffer bitmap's pixel bytes: 100x100 in
                // ARGB_8888 is 40000 bytes.
                byteBuffer = ByteBuffer.allocate(buffer!!.byteCount)
            }

            byteBuffer?.run {
                // Position is reset around each copy, because writing leaves it at the end and the
                // read would otherwise find nothing.
                this.position(0)
                buffer?.copyPixelsToBuffer(this)
                this.position(0)
                bitmap?.copyPixelsFromBuffer(this)
            }

        } catch (e: Exception) {
            errorLog(e)
        }

    }

    val height: Int get() = this.decoder?.getHeight() ?: 0

    override fun destroy() {
        debugLog("destroy=========>")
        val worker = thread
        releaseThread()
        // Joins only from another thread, since a thread joining itself never returns.
        if (worker != null && worker !== Thread.currentThread()) {
            worker.join()
        }
        decoder?.recycle()
        buffer?.let {
            synchronized(it) {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        }
        buffer = null
        bitmap?.let {
            synchronized(it) {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        }
        bitmap = null
        byteBuffer?.clear()
        byteBuffer = null
    }

    override fun getFrame(): Bitmap? {
        return bitmap
    }

    override fun init() {
        decoder = GifDecoder(InputSource.FileSource(path)).apply {
            frameIndex = 0
            lastFrameTime = 0
            // Two bitmaps of the same size: the thread decodes into buffer, and only finished
            // frames are copied into bitmap.
            buffer = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888)
            bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888)
        }
        createThread()
    }

    override fun paused() {
        running = false
    }

    override fun start() {
        // Starts a new worker if the previous one has exited.
        createThread()
        running = true
        // Zeroed so the first frame after resuming is not delayed by the length of the pause.
        lastFrameTime = 0
        thread?.let {
            synchronized(it) {
                (it as java.lang.Object).notifyAll()
            }
        }
    }

    val width: Int get() = this.decoder?.getWidth() ?: 0
}
