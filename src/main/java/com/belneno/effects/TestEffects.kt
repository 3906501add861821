/*
 * An effect whose parameter injection and per-frame drawing both do nothing, so it draws nothing.
 */
package com.belneno.effects

import android.graphics.Canvas

import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.effects.BaseEffects

class TestEffects : BaseEffects() {

    override fun parInject(param: JSONObject) {

    }

    override fun onDrawFrame(canvas: Canvas, delta: Long) {

    }
}
