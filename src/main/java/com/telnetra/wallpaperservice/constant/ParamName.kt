/*
 * String keys for the wallpaper parameters; every key except texture has a default under the same
 * name in DefValues.
 */
package com.telnetra.wallpaperservice.constant

/**
 * Each constant's value is spelled exactly like its own name.
 */
object ParamName {
    const val offsetRate: String = "offsetRate"
    const val red: String = "red"
    const val green: String = "green"
    const val blue: String = "blue"
    const val blurSize: String = "blurSize"
    const val texture: String = "texture"
    const val blendType: String = "blendType"
    const val blendStrength: String = "blendStrength"
    const val pixel: String = "pixel"
    const val alphaRateX: String = "alphaRateX"
    const val alphaRateY: String = "alphaRateY"
    const val scaleRateX: String = "scaleRateX"
    const val scaleRateY: String = "scaleRateY"
}
