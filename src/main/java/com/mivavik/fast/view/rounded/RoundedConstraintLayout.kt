/*
 * It stores the two configs as plain fields and wraps ViewGroup.draw with onDrawBefore and
 * onDrawAfter. Clipping therefore covers the background that draw() paints as well as the children
 * drawn inside it.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout with the IRoundedView rounding: its background and children are clipped to the
 * rounded shape and the border is drawn over them.
 */
open class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), IRoundedView {

    override var _temporarilyConfig: RoundedViewConfig? = null
    override var _config: RoundedViewConfig = RoundedViewConfig()

    init {
        // A ViewGroup skips draw() unless told otherwise, which would skip the rounding too.
        setWillNotDraw(false)
        // Only views inflated with attributes get here; views created in code keep the default
        // config.
        attrs?.let { initRoundedRadius(context, it) }
    }

    override fun draw(canvas: Canvas) {
        onDrawBefore(canvas)
        super.draw(canvas)
        onDrawAfter(canvas)
    }

}
