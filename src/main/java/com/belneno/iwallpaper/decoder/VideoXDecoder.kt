/*
 * init opens the file, picks the first video track, starts a decoder and launches a worker thread
 * that parks at once. start and paused flip a volatile flag that the worker waits on under lock.
 * getFrame hands out the single bitmap that the worker overwrites in place. destroy stops the
 * worker before freeing the codec, extractor and bitmap. copyFrame and destroy both lock the
 * bitmap itself while touching its pixels.
 */
package com.belneno.iwallpaper.decoder

import android.graphics.Bitmap
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog

/**
 * Plays the video track of a file in a loop: a worker thread feeds MediaCodec, paces the frames by
 * their presentation time and converts each decoded YUV frame into one reusable bitmap.
 */
class VideoXDecoder(private val path: String) : XDecoder {

    private var extractor: MediaExtractor? = null
    private var codec: MediaCodec? = null
    /**
     * Replaced when the frame size changes. getFrame returns whichever instance is current.
     */
    private var bitmap: Bitmap? = null
    /**
     * An ARGB staging buffer of width*height ints, reallocated together with the bitmap.
     */
    private var pixels: IntArray? = null
    private var thread: Thread? = null
    /**
     * The monitor the worker parks on while paused; start and destroy notify it.
     */
    private val lock = Object()

    /**
     * Written by start and paused on the caller's thread, and read by the worker on every pass.
     */
    @Volatile
    private var running = false

    /**
     * Set once, by destroy; the worker leaves its loop at its next check.
     */
    @Volatile
    private var exitThread = false

    override fun init() {
        val extractor = MediaExtractor().apply { setDataSource(path) }
        val track = (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        }
        // With no track whose MIME type starts with video/, no codec or thread is created. The
        // decoder then never produces a frame, and getFrame stays null.
        if (track == null) {
            debugLog("VideoXDecoder: no video track in $path")
            extractor.release()
            return
        }
        extractor.selectTrack(track)
        val format = extractor.getTrackFormat(track)
        // Requests the flexible YUV 4:2:0 layout, which getOutputImage exposes as the three planes
        // that copyFrame reads.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        // The !! relies on the track having matched a video/ MIME type above.
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        codec.configure(format, null, null, 0)
        codec.start()
        this.extractor = extractor
        this.codec = codec
        // The thread waits until start is called.
        thread = Thread { decodeLoop() }.apply { start() }
    }

    /**
     * Runs on the worker thread. Each pass feeds at most one input sample and drains at most one
     * output frame, and each dequeue waits up to 10 ms (10000 µs).
     */
    private fun decodeLoop() {
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        // Wall clock time at which the frame with presentation time 0 is due; 0 restarts the pacing.
        var startTime = 0L
        try {
            while (!exitThread) {
                if (!running) {
                    synchronized(lock) {
                        while (!running && !exitThread) lock.wait()
                    }
                    // Resetting after a pause stops the paused time from counting as lateness.
                    // Otherwise the next frames would play without waiting until the clock caught
                    // up.
                    startTime = 0L
                    continue
                }
                // A null codec or extractor ends the thread instead of looping.
                val codec = codec ?: return
                val extractor = extractor ?: return
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        // A negative size means the extractor has no more samples. An empty buffer
                        // flagged end-of-stream then lets the codec emit its last frames.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            // sampleTime is in microseconds, the unit presentationTimeUs comes
                            // back in.
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                // Negative indices mean try-again or format and buffer-change notices; all are
                // skipped.
                if (outIndex < 0) continue
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    // End of the video: rewind and play it again.
                    codec.releaseOutputBuffer(outIndex, false)
                    // seekTo(0) followed by flush discards everything still queued, so decoding
                    // restarts from the first sync frame.
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                    codec.flush()
                    inputDone = false
                    startTime = 0L
                    continue
                }
                val ptsMs = info.presentationTimeUs / 1000
                // Example: if the first frame has pts 40 ms and the clock reads 10000, startTime
                // becomes 9960, so the frame at pts 80 is due at 10040.
                if (startTime == 0L) startTime = System.currentTimeMillis() - ptsMs
                val wait = startTime + ptsMs - System.currentTimeMillis()
                // A frame that is already late is shown at once; frames are never dropped.
                if (wait > 0) Thread.sleep(wait)
                // use closes the Image before its buffer goes back to the codec.
                codec.getOutputImage(outIndex)?.use { copyFrame(it) }
                codec.releaseOutputBuffer(outIndex, false)
            }
        } catch (e: Exception) {
            errorLog(e)
        } finally {
            debugLog("VideoXDecoder thread finished")
        }
    }

    /**
     * YUV_420_888 to ARGB, reading each plane through its row and pixel strides.
     */
    private fun copyFrame(image: Image) {
        val w = image.width
        val h = image.height
        // The != false test is also true when bitmap is null, because let then yields null.
        if (bitmap?.let { it.isRecycled || it.width != w || it.height != h } != false) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            pixels = IntArray(w * h)
        }
        val out = pixels ?: return
        val (yPlane, uPlane, vPlane) = image.planes
        val yBuf = yPlane.buffer
        val uBuf = uPlane.buffer
        val vBuf = vPlane.buffer
        for (row in 0 until h) {
            for (col in 0 until w) {
                // BT.601 limited range: Y is offset by 16 and U, V are centred on 128. Chroma is
                // subsampled 2x2, so the chroma sample at (col/2, row/2) is used. Example: Y=128,
                // U=V=128 gives y=112, yy≈130.4 and r=g=b=130.
                val y = (yBuf.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xFF) - 16
                val uvRow = row / 2
                val uvCol = col / 2
                val u = (uBuf.get(uvRow * uPlane.rowStride + uvCol * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuf.get(uvRow * vPlane.rowStride + uvCol * vPlane.pixelStride).toInt() and 0xFF) - 128
                val yy = 1.164f * y
                val r = (yy + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (yy - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val b = (yy + 2.017f * u).toInt().coerceIn(0, 255)
                // Packed as opaque ARGB, which is the layout setPixels expects for ARGB_8888.
                out[row * w + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        // destroy takes the same lock before recycling, so the bitmap cannot be recycled in the
        // middle of setPixels.
        bitmap?.let {
            synchronized(it) {
                if (!it.isRecycled) it.setPixels(out, 0, w, 0, 0, w, h)
            }
        }
    }

    /**
     * Returns the same instance each time, not a copy. It is null before the first frame and after
     * destroy, and its pixels change as the worker writes them.
     */
    override fun getFrame(): Bitmap? {
        return bitmap
    }

    /**
     * The worker sees the flag on its next pass, after finishing any frame in progress, and then
     * parks in lock.wait.
     */
    override fun paused() {
        running = false
    }

    /**
     * Setting the flag under the lock means the worker cannot miss the notify between its check
     * and its wait.
     */
    override fun start() {
        synchronized(lock) {
            running = true
            lock.notifyAll()
        }
    }

    /**
     * Ends the thread before the codec and the bitmap it writes to are released.
     */
    override fun destroy() {
        synchronized(lock) {
            exitThread = true
            lock.notifyAll()
        }
        // Waits at most 500 ms for the worker to leave its loop, then carries on with releasing
        // either way.
        thread?.join(500)
        thread = null
        try {
            // Any failure here is logged, so the extractor and bitmap below are still released.
            codec?.stop()
            codec?.release()
        } catch (e: Exception) {
            errorLog(e)
        }
        codec = null
        extractor?.release()
        extractor = null
        bitmap?.let {
            synchronized(it) {
                if (!it.isRecycled) it.recycle()
            }
        }
        bitmap = null
        pixels = null
    }
}
