package com.mivavik.fast.view.rounded

/**
 * Corner radii in pixels, in the order the setters take them: top-left, top-right, bottom-right,
 * bottom-left.
 */
data class RoundedRadius(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomRight: Float = 0f,
    val bottomLeft: Float = 0f
)
