package com.mivavik.fast.view.rounded

import android.graphics.Color

/**
 * What an IRoundedView draws: corner radii, the fill behind the content and the border on top.
 * A transparent colour or a zero width draws nothing.
 */
data class RoundedViewConfig(
    val radius: RoundedRadius = RoundedRadius(),
    val backgroundColor: Int = Color.TRANSPARENT,
    val borderColor: Int = Color.TRANSPARENT,
    val borderWidth: Float = 0f
)
