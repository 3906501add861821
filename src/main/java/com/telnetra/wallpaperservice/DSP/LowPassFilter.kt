/*
 * Exponential smoothing whose state, last, starts as zeros and is updated in place on every call.
 * The channel count comes from last, so input needs at least that many entries.
 */
package com.telnetra.wallpaperservice.DSP

/**
 * Low-pass filter over a fixed number of channels: each output moves from the last output towards
 * the input by factor (0..1; 1 passes the input unchanged).
 */
class LowPassFilter(channels: Int) {
    private var last = DoubleArray(channels)
    private var factor = 1.0

    fun setFactor(factor: Double) {
        this.factor = factor
    }

    fun setLast(last: DoubleArray) {
        // Copied so that later changes to the caller's array do not alter the state.
        this.last = last.copyOf()
    }

    fun filter(input: DoubleArray): DoubleArray {
        for (i in last.indices) {
            // Example: with factor 0.25, last 0 and input 8, the output is 2, and the next call
            // with 8 gives 3.5.
            last[i] += factor * (input[i] - last[i])
        }
        // A copy is returned so the caller cannot change the stored state.
        return last.copyOf()
    }
}
