/*
 * Advances a virtual clock by caller-supplied millisecond steps and counts the frames in each
 * whole second. Each update first moves the current time into lastFrameTime, so delta equals the
 * last step. When the clock enters a new second, that frame count becomes FPS and is passed to the
 * registered TimerEvent.
 */
package com.telnetra.wallpaperservice.service.imp

import com.telnetra.wallpaperservice.event.TimerEvent
import com.telnetra.wallpaperservice.interfaces.ITimer

class WallpaperTimer : ITimer {
    private var _currentTime: Long = 0
    override val currentTime: Long get() {
        return _currentTime
    }

    override val delta: Long get() {
        return _currentTime - _lastFrameTime
    }

    private var event: TimerEvent? = null

    //一秒一个单位
    private var unitTime: Long = 0
    private var frameCount = 0
    private var fps = 60
    override val FPS: Int get() {
        return fps
    }

    private var _lastFrameTime: Long = 0
    override val lastFrameTime: Long get() {
        return _lastFrameTime
    }

    fun update(delay: Long) {
        _lastFrameTime = _currentTime
        _currentTime += delay

        ++frameCount
        // For example, a step of 16 from 992 reaches 1008, and 1008 / 1000 = 1 > 0, so this frame
        // closes second 1.
        if (this._currentTime / 1000 > this.unitTime) {
            this.unitTime = this._currentTime / 1000
            this.fps = frameCount

            event?.onSecondEvent(this.unitTime, frameCount)
            frameCount = 0
        }
    }

    fun reset() {
        _currentTime = 0
        _lastFrameTime = 0
        unitTime = 0
    }

    override fun setTimeEvent(event: TimerEvent?) {
        this.event = event
    }
}
