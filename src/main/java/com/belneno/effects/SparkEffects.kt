/*
 * A particle effect redrawn on a cleared, transparent canvas every frame. At most one spark is
 * added per frame, with a 1 in 10 chance, while fewer than 40 exist. Each spark moves by its
 * velocity times the frame delta. A spark is removed once its age reaches 3000 delta units or it
 * passes the top edge.
 */
package com.belneno.effects

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.effects.BaseEffects
import java.util.Random

/**
 * 火花: sparks rise from the bottom edge, drift sideways and fade out.
 */
class SparkEffects : BaseEffects() {
    private val maxCount = 40
    private val lifeTime = 3000f
    private val random = Random()
    private val sparks = ArrayList<Spark>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Velocities are per unit of delta. size is the circle radius, from 1 to 4.
     */
    private class Spark(var x: Float, var y: Float, val speedX: Float, val speedY: Float, val size: Float, var age: Float = 0f)

    /**
     * Only called after onDrawFrame has checked the width, because nextInt(0) would throw. speedX
     * falls in -0.05..0.05 and speedY in -0.4..-0.1, so every spark rises.
     */
    private fun createSpark(): Spark = Spark(
        random.nextInt(width).toFloat(),
        height.toFloat(),
        (random.nextFloat() - 0.5f) * 0.1f,
        -(random.nextFloat() * 0.3f + 0.1f),
        random.nextFloat() * 3f + 1f
    )

    @Synchronized
    override fun onDrawFrame(canvas: Canvas, delta: Long) {
        /**
         * Clearing to transparent first stops the previous frame's sparks from smearing.
         */
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        if (width <= 0 || height <= 0) return
        /**
         * The 1 in 10 spawn chance, together with the cap, makes the count build up gradually
         * instead of filling at once.
         */
        if (sparks.size < maxCount && random.nextInt(10) == 0) {
            sparks.add(createSpark())
        }
        val it = sparks.iterator()
        while (it.hasNext()) {
            val spark = it.next()
            spark.age += delta
            spark.x += spark.speedX * delta
            spark.y += spark.speedY * delta
            if (spark.age >= lifeTime || spark.y < 0) {
                it.remove()
                continue
            }
            // Orange to red while the spark fades out over its life.
            val life = 1f - spark.age / lifeTime
            paint.color = Color.argb((life * 255).toInt(), 255, (160 * life).toInt() + 60, 40)
            canvas.drawCircle(spark.x, spark.y, spark.size, paint)
        }
    }

    override fun parInject(param: JSONObject) {
    }
}
