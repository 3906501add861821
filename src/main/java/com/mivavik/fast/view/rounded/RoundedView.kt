/*
 * Makes a bare View that draws only the rounded shape, with all the rounding work delegated to
 * IRoundedView's default implementations via super<IRoundedView> overrides. The view stores just
 * the two RoundedViewConfig fields that those defaults use, and it fills them from XML attributes
 * during construction when attributes are present. The draw override runs the interface's before
 * step, then View's own drawing, then the interface's after step.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The generated (Context, AttributeSet) constructor is the one used when the view is inflated from
 * XML. Its defStyleAttr is 0, so no theme style attribute is applied.
 */
open class RoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), IRoundedView {

    /**
     * Null until a setTemporarilyRoundedRadius call stores values. _config next to it always
     * starts as a fresh RoundedViewConfig, and each view owns its own copy of both fields.
     */
    override var _temporarilyConfig: RoundedViewConfig? = null
    override var _config: RoundedViewConfig = RoundedViewConfig()

    /**
     * This must stay below the two fields. Initializers run top to bottom, so _config is assigned
     * before initRoundedRadius can touch it. With no attrs the block does nothing, and the view
     * keeps the default config.
     */
    init {
        attrs?.let { initRoundedRadius(context, it) }
    }

    /**
     * Each override below forwards to the IRoundedView default with the same arguments. The only
     * difference from calling the interface directly is this explicit override point per view
     * class.
     */
    override fun setRoundedRadius(radius: Float) {
        super<IRoundedView>.setRoundedRadius(radius)
    }

    override fun setTemporarilyRoundedRadius(
        radiusTopLeft: Float,
        radiusTopRight: Float,
        radiusBottomRight: Float,
        radiusBottomLeft: Float,
        backgroundColor: Int?,
        borderColor: Int?,
        borderWidth: Float?
    ) {
        super<IRoundedView>.setTemporarilyRoundedRadius(
            radiusTopLeft,
            radiusTopRight,
            radiusBottomRight,
            radiusBottomLeft,
            backgroundColor,
            borderColor,
            borderWidth
        )
    }

    override fun setRoundedRadius(
        radiusTopLeft: Float,
        radiusTopRight: Float,
        radiusBottomRight: Float,
        radiusBottomLeft: Float
    ) {
        super<IRoundedView>.setRoundedRadius(
            radiusTopLeft,
            radiusTopRight,
            radiusBottomRight,
            radiusBottomLeft
        )
    }

    override fun setTemporarilyRoundedRadius(
        roundedRadius: RoundedRadius,
        backgroundColor: Int?,
        borderColor: Int?,
        borderWidth: Float?
    ) {
        super<IRoundedView>.setTemporarilyRoundedRadius(
            roundedRadius,
            backgroundColor,
            borderColor,
            borderWidth
        )
    }

    override fun setRoundedRadius(roundedRadius: RoundedRadius) {
        super<IRoundedView>.setRoundedRadius(roundedRadius)
    }

    override fun changeRoundedRadiusValue(
        topLeft: Float?,
        topRight: Float?,
        bottomRight: Float?,
        bottomLeft: Float?
    ) {
        super<IRoundedView>.changeRoundedRadiusValue(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Returns exactly what the interface computes, but the call in draw discards the result.
     */
    override fun onDrawBefore(canvas: Canvas, drawOffset: Float): Boolean {
        return super<IRoundedView>.onDrawBefore(canvas, drawOffset)
    }

    override fun onDrawAfter(canvas: Canvas, drawOffset: Float) {
        super<IRoundedView>.onDrawAfter(canvas, drawOffset)
    }

    override fun drawClipAndBackground(
        canvas: Canvas,
        config: RoundedViewConfig,
        drawOffset: Float
    ) {
        super<IRoundedView>.drawClipAndBackground(canvas, config, drawOffset)
    }

    override fun drawBorder(canvas: Canvas, config: RoundedViewConfig, drawOffset: Float) {
        super<IRoundedView>.drawBorder(canvas, config, drawOffset)
    }

    override val roundedRadiusTopLeft: Float
        get() = super<IRoundedView>.roundedRadiusTopLeft

    override val roundedRadiusTopRight: Float
        get() = super<IRoundedView>.roundedRadiusTopRight

    override val roundedRadiusBottomRight: Float
        get() = super<IRoundedView>.roundedRadiusBottomRight

    override val roundedRadiusBottomLeft: Float
        get() = super<IRoundedView>.roundedRadiusBottomLeft

    override fun setRoundedBackgroundColor(color: Int) {
        super<IRoundedView>.setRoundedBackgroundColor(color)
    }

    override fun initRoundedRadius(context: Context, attrs: AttributeSet?) {
        super<IRoundedView>.initRoundedRadius(context, attrs)
    }

    override val roundedView: View?
        get() = super<IRoundedView>.roundedView

    override val defaultDrawOffset: Float
        get() = super<IRoundedView>.defaultDrawOffset

    override val enableRoundedRadius: Boolean
        get() = super<IRoundedView>.enableRoundedRadius

    /**
     * onDrawBefore runs ahead of View.draw, so its canvas changes apply to the background and
     * anything a subclass draws in onDraw. onDrawAfter comes last and draws over all of it.
     * drawOffset is left to the interface's default in both calls.
     */
    override fun draw(canvas: Canvas) {
        onDrawBefore(canvas)
        super.draw(canvas)
        onDrawAfter(canvas)
    }

}
