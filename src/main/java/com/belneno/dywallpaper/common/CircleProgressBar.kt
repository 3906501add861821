/*
 * Draws a circular progress indicator made of a full stroked ring, an arc over it that starts at
 * the top and sweeps clockwise, and a centred percentage label for that sweep. In init, colours,
 * stroke widths, text size and the starting value are read from the MyCircleProgressBar styleable
 * attributes and copied into three Paint objects. setProgress(Float) takes a fraction, turns it
 * into a sweep angle and redraws. onDraw derives every figure from that angle and the view's
 * current size.
 */
package com.belneno.dywallpaper.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belneno.dywallpaper.Styleable
import java.text.DecimalFormat
import java.text.NumberFormat

class CircleProgressBar(mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {
    /**
     * 绘制文字
     */
    private val paintText = Paint()

    /**
     * 绘制圆形
     */
    private val paintCircleBottom = Paint()

    /**
     * 绘制圆弧
     */
    private val paintArcTop = Paint()

    /**
     * 宽
     */
    private val DEFAULT_WIDTH = 100
    /**
     * DEFAULT_WIDTH and DEFAULT_HEIGHT are raw pixels, not dp. onMeasure uses them for any
     * dimension whose mode is AT_MOST, such as wrap_content.
     */
    private val DEFAULT_HEIGHT = 100
    private val DEFAULT_RADIUS = 50

    /**
     * 文本颜色
     */
    private var textColor = 0

    /**
     * 文本大小
     */
    private var textSize = 0f

    /**
     * 底层圆形颜色
     */
    private var circleColor = 0

    /**
     * 底层圆形粗细
     */
    private var circleWidth = 0f

    /**
     * 上层颜色（圆弧颜色）
     */
    private var arcColor = 0

    /**
     * 上层粗细（圆弧粗细）
     */
    private var arcWidth = 0f

    /**
     * 进度
     */
    private var progress  = 0

    /**
     * 圆弧角度
     */
    private var _angle = 0f

    init{
        // defStyleAttr and defStyleRes are both 0, so only XML attributes and the theme supply
        // values. The try/finally recycles the array even if a read throws.
        val array = mContext.theme.obtainStyledAttributes(
            attrs,
            Styleable.MyCircleProgressBar,
            0,
            0
        )
        try {
            textColor = array.getColor(
                Styleable.MyCircleProgressBar_textColor,
                Color.BLACK
            )
            // Read with getFloat rather than getDimension, so the value is a plain pixel size with
            // no unit conversion, and it defaults to 80.
            textSize = array.getFloat(
                Styleable.MyCircleProgressBar_textSize,
                80f
            )
            circleColor =
                array.getColor(Styleable.MyCircleProgressBar_circleColor, Color.GRAY)
            // getDimension converts dp or sp values to pixels. The 10 default is already in
            // pixels.
            circleWidth = array.getDimension(Styleable.MyCircleProgressBar_circleWidth, 10f)
            arcColor =
                array.getColor(Styleable.MyCircleProgressBar_arcColor, Color.BLUE)
            arcWidth = array.getDimension(Styleable.MyCircleProgressBar_arcWidth, 10f)
            progress = array.getInt(
                Styleable.MyCircleProgressBar_initProgress,
                0
            )
        } finally {
            array.recycle()
        }
        //初始化绘制文本画笔
        paintText.flags = Paint.ANTI_ALIAS_FLAG
        paintText.style = Paint.Style.FILL
        paintText.color = textColor
        paintText.textAlign = Paint.Align.CENTER
        paintText.textSize = textSize
        //初始化绘制底层圆形画笔
        paintCircleBottom.flags = Paint.ANTI_ALIAS_FLAG
        paintCircleBottom.strokeCap = Paint.Cap.ROUND
        paintCircleBottom.style = Paint.Style.STROKE
        paintCircleBottom.color = circleColor
        paintCircleBottom.strokeWidth = circleWidth

        //初始化绘制上层圆弧画笔
        paintArcTop.flags = Paint.ANTI_ALIAS_FLAG
        // Round caps add half-circle ends to the arc, so each visible end reaches half the stroke
        // width beyond the swept angle.
        paintArcTop.strokeCap = Paint.Cap.ROUND
        paintArcTop.style = Paint.Style.STROKE
        paintArcTop.color = arcColor
        paintArcTop.strokeWidth = arcWidth
        // The starting value is treated as degrees, so initProgress 90 draws a quarter arc
        // labelled "25%".
        _angle = progress.toFloat()
    }

    fun setProgress(progress: Float) {
        // A fraction is scaled to degrees, so 0.25 gives a sweep of 90 degrees and a label of 25%.
        // Nothing clamps the value, so 1.5 sweeps 540 degrees and the label reads 150%.
        this._angle = progress * 360
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun getArcColor(): Int {
        return arcColor
    }

    fun setArcColor(arcColor: Int) {
        this.arcColor = arcColor
    }

    fun getArcWidth(): Float {
        return arcWidth
    }

    fun setArcWidth(arcWidth: Float) {
        this.arcWidth = arcWidth
    }

    fun getCircleColor(): Int {
        return circleColor
    }

    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
    }

    fun getCircleWidth(): Float {
        return circleWidth
    }

    fun setCircleWidth(circleWidth: Float) {
        this.circleWidth = circleWidth
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun getTextSize(): Float {
        return textSize
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width/2
        val cy = height/2
        // The radius is half the shorter side minus the ring's stroke width. For a 200×100 view
        // with a 10 px stroke, r is 50 - 10 = 40. The stroke is centred on r, so its outer edge
        // sits at 45, which leaves a 5 px margin.
        val r = (Math.min(cx.toDouble(), cy.toDouble()) - paintCircleBottom.strokeWidth).toFloat()
        //绘制底层圆形
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), r, paintCircleBottom)
        //绘制上层圆弧
        canvas.drawArc(
            cx - r, cy - r, cx + r, cy + r, 270f, _angle, false,
            paintArcTop
        )
        // For example, 25.0 prints as "25" and 33.333 prints as "33.33".
        val format: NumberFormat = DecimalFormat("0.##") //保留两位数，如果小数不足两位，不会自动填充
        //绘制文本句柄线的高度
        val fontMetrics = paintText.fontMetrics
        val fontHeight = (fontMetrics.bottom - fontMetrics.top)
        // This shifts the baseline so the text's top-to-bottom box is centred on cy. With top -30
        // and bottom 8, fontHeight is 38 and offY is 19 - 8 = 11, so the box spans cy-19 to cy+19.
        val offY = fontHeight / 2 - fontMetrics.bottom
        val newY = cy + offY
        //绘制百分比文本
        canvas.drawText(format.format((100 * _angle / 360).toDouble()) + "%", cx.toFloat(), newY, paintText)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //判断测量的宽高值
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // When both modes are AT_MOST, the view is 100×100 px whatever limit the parent offers.
        // EXACTLY and UNSPECIFIED sizes keep the values super measured.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT)
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightMeasureSpec)
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, DEFAULT_HEIGHT)
        }
    }


}
