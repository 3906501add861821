/*
 * Read-only view of frame timing (last frame time, current time, FPS, delta) plus a nullable
 * TimerEvent callback.
 */
package com.telnetra.wallpaperservice.interfaces

import com.telnetra.wallpaperservice.event.TimerEvent

/**
 * 定时器对外接口
 */
interface ITimer {
    val lastFrameTime: Long
    val currentTime: Long
    fun setTimeEvent(event: TimerEvent?)
    val FPS: Int
    val delta: Long
}
