/*
 * Lifecycle shared by frame decoders: init once, poll getFrame, pause and resume, then destroy.
 */
package com.belneno.iwallpaper.decoder

import android.graphics.Bitmap

interface XDecoder {
    fun init()
    fun getFrame(): Bitmap?
    fun destroy()
    fun paused()
    fun start()
}
