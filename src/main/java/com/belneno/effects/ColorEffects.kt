/*
 * Fills each frame with one solid color, black until parInject supplies a "color" string that
 * Color.parseColor accepts.
 */
package com.belneno.effects

import android.graphics.Canvas
import android.graphics.Color
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.effects.BaseEffects
import com.belneno.common.log.debugLog

class ColorEffects : BaseEffects() {
    private var color:Int = Color.parseColor("#000000")

    override fun onDrawFrame(canvas: Canvas, delta: Long) {
        canvas.drawColor(color)
    }

    override fun parInject(param: JSONObject) {
        debugLog("parInject======>${param}")
        // A missing key keeps the current color; an unparsable string makes parseColor throw.
        param.getString("color")?.apply {
            color = Color.parseColor(this)
        }
    }
}
