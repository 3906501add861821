/*
 * Animation contract in which callers drive progress by passing elapsed time to onFrame.
 */
package com.belneno.iwallpaper.anim

interface IAnim {
    fun onFrame(delta: Long)

    fun start()

    fun stop()
}
