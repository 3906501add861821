/*
 * Identity easing that returns the fraction unchanged, keeping progress linear.
 */
package com.telnetra.wallpaperservice.easing

class LinearEasing: Easing {
    override fun transform(fraction: Float): Float {
        return fraction
    }
}
