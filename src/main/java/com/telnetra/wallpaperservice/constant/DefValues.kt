/*
 * Defaults for the parameters named in ParamName: the color and rate fields are zero, and blurSize
 * and pixel are one.
 */
package com.telnetra.wallpaperservice.constant

import com.telnetra.wallpaperservice.enums.BlendType

object DefValues {
    const val red: Float = .0f
    const val green: Float = .0f
    const val blue: Float = .0f

    const val offsetRate: Int = 0

    const val blurSize: Float = 1.0f
    /**
     * A plain val, since an enum entry cannot be a const.
     */
    val blendType: BlendType = BlendType.D4
    const val blendStrength: Int = 50
    const val pixel: Float = 1.0f
    const val  alphaRateX: Int = 0
    const val  alphaRateY: Int = 0
    const val  scaleRateX: Int = 0
    const val  scaleRateY: Int = 0
}
