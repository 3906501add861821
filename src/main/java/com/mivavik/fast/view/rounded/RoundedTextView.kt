/*
 * Gives a plain TextView rounded corners, background and border by handing every rounding member
 * to IRoundedView's default bodies through super<IRoundedView>. The class itself only holds the
 * two config fields that those defaults read and write. Layout attributes are applied once in
 * init. At draw time the platform TextView drawing runs between onDrawBefore and onDrawAfter, so
 * the text lands between the two interface steps.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

open class RoundedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextView(context, attrs, defStyleAttr), IRoundedView {

    /**
     * Per-instance state for the IRoundedView defaults. It stays null until a
     * setTemporarilyRoundedRadius call, while _config below always holds a non-null
     * RoundedViewConfig built with its default values.
     */
    override var _temporarilyConfig: RoundedViewConfig? = null
    override var _config: RoundedViewConfig = RoundedViewConfig()

    /**
     * Kotlin runs property initializers and init blocks in source order, so _config already holds
     * its default when initRoundedRadius runs. Moving this block above the fields would let it see
     * an unset field. A view created in code with null attrs skips this and keeps the default
     * config.
     */
    init {
        attrs?.let { initRoundedRadius(context, it) }
    }

    /**
     * Like every override in this class, this only re-dispatches to the IRoundedView default body.
     * Changing behaviour for this view alone belongs here, since editing the interface also
     * changes RoundedView.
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
     * The interface's Boolean result is passed back unchanged, though draw below does not use it.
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
     * Order matters here. Whatever onDrawBefore sets on the canvas is in effect while TextView
     * paints its background and text, and onDrawAfter paints over the finished text; swapping them
     * would change what ends up on top. The one-argument calls depend on IRoundedView supplying a
     * default for drawOffset.
     */
    override fun draw(canvas: Canvas) {
        onDrawBefore(canvas)
        super.draw(canvas)
        onDrawAfter(canvas)
    }

}
