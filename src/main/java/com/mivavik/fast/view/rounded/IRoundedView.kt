/*
 * An interface whose default methods hold all the rounding logic, so a view only stores the two
 * configs and overrides draw. Each setter replaces a config with a new immutable copy and
 * invalidates the view. The draw hooks read whichever config is active at that moment. Paths are
 * rebuilt from the view's current width and height on every draw, so they follow resizes without
 * cached state.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounded corners for any View: onDrawBefore clips the canvas to the rounded rectangle and fills
 * the background colour, onDrawAfter restores the canvas and draws the border over the content.
 * An implementing view keeps the two configs and calls both around its own drawing.
 */
interface IRoundedView {

    /** Drawn instead of _config while non-null. */
    var _temporarilyConfig: RoundedViewConfig?
    var _config: RoundedViewConfig

    /**
     * Null when the implementer is not a View. In that case no path is built, nothing is clipped
     * or drawn, and the setters do not invalidate.
     */
    val roundedView: View?
        get() = this as? View

    /** Inset of the rounded rectangle from the view's edges. */
    val defaultDrawOffset: Float
        get() = 0f

    /**
     * Overriding this to false keeps the save/restore pairing but skips the clip, the fill and the
     * border.
     */
    val enableRoundedRadius: Boolean
        get() = true

    /**
     * These four getters read _config only, never _temporarilyConfig.
     */
    val roundedRadiusTopLeft: Float
        get() = _config.radius.topLeft

    val roundedRadiusTopRight: Float
        get() = _config.radius.topRight

    val roundedRadiusBottomRight: Float
        get() = _config.radius.bottomRight

    val roundedRadiusBottomLeft: Float
        get() = _config.radius.bottomLeft

    /**
     * The rounded_* attributes have no attr resources in this build, so a view inflated from XML
     * keeps the default config.
     */
    fun initRoundedRadius(context: Context, attrs: AttributeSet?) {
    }

    fun setRoundedRadius(radius: Float) {
        setRoundedRadius(radius, radius, radius, radius)
    }

    fun setRoundedRadius(
        radiusTopLeft: Float,
        radiusTopRight: Float,
        radiusBottomRight: Float,
        radiusBottomLeft: Float
    ) {
        setRoundedRadius(RoundedRadius(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft))
    }

    /**
     * Changes only _config, so a non-null _temporarilyConfig still decides what is drawn.
     */
    fun setRoundedRadius(roundedRadius: RoundedRadius) {
        _config = _config.copy(radius = roundedRadius)
        roundedView?.invalidate()
    }

    /** Null corners keep their current value. */
    fun changeRoundedRadiusValue(
        topLeft: Float?,
        topRight: Float?,
        bottomRight: Float?,
        bottomLeft: Float?
    ) {
        val r = _config.radius
        setRoundedRadius(
            topLeft ?: r.topLeft,
            topRight ?: r.topRight,
            bottomRight ?: r.bottomRight,
            bottomLeft ?: r.bottomLeft
        )
    }

    fun setTemporarilyRoundedRadius(
        radiusTopLeft: Float,
        radiusTopRight: Float,
        radiusBottomRight: Float,
        radiusBottomLeft: Float,
        backgroundColor: Int?,
        borderColor: Int?,
        borderWidth: Float?
    ) {
        setTemporarilyRoundedRadius(
            RoundedRadius(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft),
            backgroundColor,
            borderColor,
            borderWidth
        )
    }

    /** Null colours and width are taken from _config. */
    fun setTemporarilyRoundedRadius(
        roundedRadius: RoundedRadius,
        backgroundColor: Int?,
        borderColor: Int?,
        borderWidth: Float?
    ) {
        // Example: if _config has a 2f red border and borderWidth and borderColor are passed as
        // null, the temporary config keeps the 2f red border but uses the new radii.
        _temporarilyConfig = RoundedViewConfig(
            roundedRadius,
            backgroundColor ?: _config.backgroundColor,
            borderColor ?: _config.borderColor,
            borderWidth ?: _config.borderWidth
        )
        roundedView?.invalidate()
    }

    fun setRoundedBackgroundColor(color: Int) {
        _config = _config.copy(backgroundColor = color)
        roundedView?.invalidate()
    }

    /** Saves the canvas (onDrawAfter restores it); returns whether it was clipped. */
    fun onDrawBefore(canvas: Canvas, drawOffset: Float = defaultDrawOffset): Boolean {
        // save runs before the enable check, so the restore in onDrawAfter always has a matching
        // save.
        canvas.save()
        if (!enableRoundedRadius) return false
        drawClipAndBackground(canvas, _temporarilyConfig ?: _config, drawOffset)
        return true
    }

    fun onDrawAfter(canvas: Canvas, drawOffset: Float = defaultDrawOffset) {
        canvas.restore()
        if (enableRoundedRadius) drawBorder(canvas, _temporarilyConfig ?: _config, drawOffset)
    }

    /**
     * The clip lasts until onDrawAfter restores the canvas. Everything drawn in between, including
     * the view's own background and its children, is clipped.
     */
    fun drawClipAndBackground(canvas: Canvas, config: RoundedViewConfig, drawOffset: Float) {
        val path = roundedPath(config, drawOffset) ?: return
        canvas.clipPath(path)
        if (Color.alpha(config.backgroundColor) != 0) {
            canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = config.backgroundColor })
        }
    }

    /** The stroke lies inside the clipped shape, its corners following the clip's. */
    fun drawBorder(canvas: Canvas, config: RoundedViewConfig, drawOffset: Float) {
        val width = config.borderWidth
        if (width <= 0f || Color.alpha(config.borderColor) == 0) return
        // Example: with width 4, offset 0 and radius 10, the path is inset by 2 with radius 8. The
        // 4px stroke then spans 0 to 4 from the edge, and its outer curve keeps radius 10.
        val path = roundedPath(config, drawOffset + width / 2, width / 2) ?: return
        canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = width
            color = config.borderColor
        })
    }

    /**
     * inset moves all four sides inward; shrink reduces every radius but never below 0.
     */
    private fun roundedPath(config: RoundedViewConfig, inset: Float, shrink: Float = 0f): Path? {
        val view = roundedView ?: return null
        val r = config.radius
        val corners = floatArrayOf(r.topLeft, r.topRight, r.bottomRight, r.bottomLeft)
        // addRoundRect takes an x and a y radius per corner.
        val radii = FloatArray(8) { (corners[it / 2] - shrink).coerceAtLeast(0f) }
        return Path().apply {
            addRoundRect(
                RectF(inset, inset, view.width - inset, view.height - inset),
                radii,
                Path.Direction.CW
            )
        }
    }
}
