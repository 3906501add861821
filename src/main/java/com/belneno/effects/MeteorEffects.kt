/*
 * Animates meteors falling diagonally. Each synchronized onDrawFrame clears the canvas and may add
 * one meteor from createMeteor. It then advances every meteor in mMeteorObj by speed times delta,
 * draws it as a circular head with a triangular tail, and removes it once it has passed the bottom
 * edge. parInject can replace the color, the size range and the maximum count before drawing
 * starts.
 */
package com.belneno.effects

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.effects.BaseEffects
import com.belneno.common.log.errorLog
import java.util.ArrayList
import java.util.Random

/**
 * 下流星
 */
class MeteorEffects : BaseEffects() {
    /**
     * The speed of a maximum-size meteor; smaller ones scale down in proportion to their size.
     */
    private var DEFAULT_METEOR_SPEED: Float = 0.6F
    private var DEFAULT_METEOR_STAR_MAX_COUNT = 5
    private var DEFAULT_METEOR_STAR_MIN_SIZE = 1
    private var DEFAULT_METEOR_STAR_MAX_SIZE = 4
    /**
     * Once at least one meteor exists, a new one spawns with a chance of about 1 in this value per
     * frame.
     */
    private var DEFAULT_METEOR_STAR_APPROXIMATE_RATE = 80
    private var DEFAULT_METEOR_STAR_COLOR = Color.valueOf(0.78f, 0.78f, 0.78f, 0.78f)
    private val mMeteorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val meteorLen = 80

    private val mMeteorRandom = Random()
    private val mMeteorObj = ArrayList<MeteorObj>()

    inner class MeteorObj(
        var origin: Float = 0f,
        var tran: Float = 0f,
        var size: Int = 0,
        var color: Int = -1,
        var speed: Float = 0f
    )

    private fun createMeteor(): MeteorObj? {
        if(mMeteorObj.size >= DEFAULT_METEOR_STAR_MAX_COUNT){
            return null
        }
        if (mMeteorObj.isNotEmpty()) {
            // The product truncates to 1 only when random() falls in [1/80, 2/80), so the chance
            // is 1 in 80 per frame. An empty list always spawns.
            if ((Math.random() * DEFAULT_METEOR_STAR_APPROXIMATE_RATE).toInt() != 1) {
                return null
            }
        }
        val meteorObj = MeteorObj()
        // Gives an x origin in [-height, width). The meteor moves right as far as it moves down,
        // so one starting left of the screen still crosses into view.
        meteorObj.origin = mMeteorRandom.nextInt(width + height).toFloat() - height
        meteorObj.tran = 0f
        // Size ranges over MIN..MAX, which is 1..4 by default.
        meteorObj.size = (Math.random() * (DEFAULT_METEOR_STAR_MAX_SIZE - DEFAULT_METEOR_STAR_MIN_SIZE + 1)).toInt() + DEFAULT_METEOR_STAR_MIN_SIZE
        // Larger meteors are more opaque: size 1 of 4 gives alpha 38+50=88, and size 4 gives
        // 155+50=205.
        meteorObj.color = Color.argb(
            (meteorObj.size.toFloat() / DEFAULT_METEOR_STAR_MAX_SIZE * 155).toInt() + 50,
            (DEFAULT_METEOR_STAR_COLOR.red() * 255).toInt(),
            (DEFAULT_METEOR_STAR_COLOR.green() * 255).toInt(),
            (DEFAULT_METEOR_STAR_COLOR.blue() * 255).toInt()
        )
        // For example, size 2 with max 4 gives 2/4*0.6 = 0.3 per unit of delta.
        meteorObj.speed = (meteorObj.size.toFloat() / DEFAULT_METEOR_STAR_MAX_SIZE * DEFAULT_METEOR_SPEED)
        return meteorObj
    }

    private fun drawMeteor(canvas: Canvas, position: Float, tran: Float, size: Float, color: Int) {
        // f is the side of the local box the meteor is drawn in (size 4 gives 100). The head sits
        // near its bottom-right corner, and the tail runs from the local origin to two points
        // beside the head.
        val f = meteorLen + 5 * size
        canvas.save()
        canvas.translate(position + tran, tran - f)
        mMeteorPaint.color = color
        canvas.drawCircle(f - size, f - size, size, mMeteorPaint)
        val path = Path()
        path.lineTo(f - size, f - size * 2)
        path.lineTo(f - size * 2, f - size)
        path.close()
        canvas.drawPath(path, mMeteorPaint)
        canvas.restore()
    }

    @Synchronized override fun onDrawFrame(canvas: Canvas, delta: Long) {
        // Clears to fully transparent, so meteors leave no trail between frames.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        val createMeteor = createMeteor()
        if (null != createMeteor) {
            mMeteorObj.add(createMeteor)
        }
        val it = mMeteorObj.iterator()
        while (it.hasNext()) {
            val next = it.next()
            next.tran += next.speed * delta
            drawMeteor(canvas, next.origin, next.tran, next.size.toFloat(), next.color)
            // At tran = height + meteorLen the head is at y = tran - size, already below the
            // bottom edge, so removal is never visible.
            if (next.tran >= height + meteorLen) {
                it.remove()
            }
        }
    }


    override fun parInject(param: JSONObject) {
        try {
            param.getString("color")?.apply {
                DEFAULT_METEOR_STAR_COLOR = Color.valueOf(Color.parseColor(this))
            }
            // Keys are read in order; an exception from any key is logged and stops the keys after
            // it from being applied.
            param.getInteger("minSize")?.also {
                DEFAULT_METEOR_STAR_MIN_SIZE = it
            }
            param.getInteger("maxSize")?.also {
                DEFAULT_METEOR_STAR_MAX_SIZE = it
            }
            param.getInteger("count")?.also {
                DEFAULT_METEOR_STAR_MAX_COUNT = it
            }
        }catch (e:Exception){
            errorLog(e)
        }
    }
}
