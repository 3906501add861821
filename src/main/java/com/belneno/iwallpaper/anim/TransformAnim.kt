/*
 * Animates a float through a sequence of target values, one segment per duration, easing each
 * segment and reporting each interpolated value through onChange. onFrame adds elapsed time and
 * maps progress through the easing. Once the segment's duration is reached, the reached target
 * becomes the next segment's start and the index advances. After the last target the animation
 * either resets to start, when isCycle is set, or stops, and then onFinished is called.
 */
package com.belneno.iwallpaper.anim

import com.telnetra.wallpaperservice.easing.CubicBezierEasing
import com.telnetra.wallpaperservice.easing.Easing

class TransformAnim(

    var start: Float,

    private val targetValues:Array<Float>,

    private val easing: Easing = CubicBezierEasing.FastOutLinearInEasing,

    private val onChange :(Float)->Unit
): IAnim {

    private var currIndex = 0

    private var currentDuration = 0L

    private var copyTransform = 0f

    var isRunning = false
        private set

    var isCycle = true

    private var value = 0f

    /**
     * Changing duration restarts the current segment's elapsed time, so progress is measured
     * against the new length.
     */
    var duration = 2000L
        set(value) {
            currentDuration = 0
            field = value
        }

    var onFinished:()->Unit = {}

    private fun nextValue() :Boolean {
        // Advances to the next target; at the last one it resets or stops and returns false, so
        // onFinished is called.
        currIndex = when(currIndex < targetValues.size -1) {
            true -> ++currIndex
            false -> {
                when(isCycle) {
                    true -> reset()
                    false -> stop()
                }
                return false
            }
        }
        return true
    }

    init {
        copyTransform = start
    }

    private fun onStartValue() {
    }

    private fun onEndValue() {
        copyTransform = targetValues[currIndex]
        if(!nextValue()) {
            onFinished()
        }
    }

    private fun onCompute(fraction: Float) {
        // Linear interpolation from the segment's start value towards the current target
        value = (targetValues[currIndex] - copyTransform) * fraction + copyTransform
        onChange(value)
    }

    fun progress(): Float {
        // Not clamped, so a frame delta that overshoots gives progress above 1 (2100 / 2000 =
        // 1.05), and that value goes to the easing unchanged.
        return currentDuration.toFloat() / duration
    }

    override fun onFrame(delta: Long) {
        if(isRunning) {
            if(currentDuration == 0L) {
                onStartValue()
            }
            currentDuration += delta
            onCompute(easing.transform(progress()))
            if(currentDuration >= duration) {
                onEndValue()
                currentDuration = 0
            }
        }
    }

    override fun start() {
        isRunning = true
    }

    override fun stop() {
        isRunning = false
        reset()
    }

    /**
     * Leaves isRunning unchanged, so a cycling animation keeps running from start after it wraps.
     */
    fun reset() {
       currIndex = 0
        currentDuration = 0
        copyTransform = start
    }
}
