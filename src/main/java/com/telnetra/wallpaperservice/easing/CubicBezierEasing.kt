/*
 * Eases a fraction along a cubic Bezier curve fixed at (0,0) and (1,1): transform bisects on t
 * until the curve's x matches the fraction, then returns y at that t; equality compares the four
 * control values.
 */
package com.telnetra.wallpaperservice.easing

import kotlin.math.abs

/**
 * How close the curve's x must get to the fraction before bisection stops.
 */
private const val CubicErrorBound: Float = 0.001f

class CubicBezierEasing(
    private val x1: Float,
    private val y1: Float,
    private val x2: Float,
    private val y2: Float
) : Easing {
    /**
     * One Bezier coordinate with start 0 and end 1, e.g. controls 0.4 and 0.2 at t 0.5 give
     * 0.375*0.4 + 0.375*0.2 + 0.125 = 0.35.
     */
    private fun evaluateCubic(control1: Float, control2: Float, t: Float): Float {
        val invT = 1f - t
        return 3f * invT * invT * t * control1 + 3f * invT * t * t * control2 + t * t * t
    }

    companion object {
        val LinearOutSlowInEasing: Easing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)

        val FastOutSlowInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

        val FastOutLinearInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
    }

    override fun transform(fraction: Float): Float {
        // Values of 0 or less, 1 or more, and NaN are returned unchanged.
        if (!(fraction > 0.0f && fraction < 1.0f)) return fraction

        var start = 0.0f
        var end = 1.0f
        var midpoint: Float
        var estimate: Float

        // Bisect on t until the curve's x is close enough to fraction
        do {
            midpoint = (start + end) / 2.0f
            estimate = evaluateCubic(x1, x2, midpoint)

            if (abs(fraction - estimate) < CubicErrorBound) {
                return evaluateCubic(y1, y2, midpoint)
            }

            // Moving start up when x is too small relies on x rising with t, which holds when x1
            // and x2 lie within 0 and 1.
            if (estimate < fraction) {
                start = midpoint
            } else {
                end = midpoint
            }
        } while (true)
    }

    override fun equals(other: Any?): Boolean {
        if (other is CubicBezierEasing) {
            return x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2
        }
        return false
    }

    override fun hashCode(): Int {
        var result = x1.hashCode()
        result = 31 * result + y1.hashCode()
        result = 31 * result + x2.hashCode()
        result = 31 * result + y2.hashCode()
        return result
    }
}
