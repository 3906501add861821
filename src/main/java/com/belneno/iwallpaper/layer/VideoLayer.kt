/*
 * Layer that plays a video resource through a frame decoder, created only when the resolved file
 * exists on disk. Pause, resume and destroy call the base handling first, then pass to the
 * decoder. draw returns the decoder's latest frame, or null when no decoder exists. canvasDraw is
 * left empty, so nothing is drawn directly on the GL canvas.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.chillingvan.canvasgl.ICanvasGL
import com.belneno.iwallpaper.decoder.VideoXDecoder

class VideoLayer: Layer() {
    private var videoDecoder: VideoXDecoder? = null
    override fun init() {
        bus.resManager.getResFile(fileName, wallpaper.id)?.let {f ->
            if(f.exists()){
                videoDecoder = VideoXDecoder(f.absolutePath)
                videoDecoder?.init()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoDecoder?.start()
    }

    override fun onPause() {
        super.onPause()
        videoDecoder?.paused()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoDecoder?.destroy()
        // Dropping the decoder after destroy makes later draw calls return null.
        videoDecoder = null
    }

    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        val frame = videoDecoder?.getFrame() ?: return null
        return frame
    }

    override fun canvasDraw(canvas: ICanvasGL, delta: Long) {
    }
}
