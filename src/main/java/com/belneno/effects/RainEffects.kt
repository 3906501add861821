/*
 * Draws nothing and ignores its parameters, leaving the canvas as it is each frame.
 */
package com.belneno.effects

import android.graphics.Canvas
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.effects.BaseEffects

class RainEffects : BaseEffects() {
    override fun onDrawFrame(canvas: Canvas, delta: Long) {
    }

    override fun parInject(param: JSONObject) {
    }

}
