/*
 * Layer whose frames come from an effect that EffectsFactory creates from the file name, rather
 * than from a decoded file. init gives the effect the bus and any JSON parameters, and logs
 * failures instead of throwing them. draw reports canvas size changes to the effect, then asks it
 * to render the frame for the elapsed delta.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.telnetra.wallpaperservice.effects.Effects
import com.telnetra.wallpaperservice.effects.EffectsFactory
import com.belneno.common.log.errorLog

class EffectsLayer: Layer() {
    private var effects: Effects? = null
    private var width = 0
    private var height = 0
    override fun init() {
        EffectsFactory.createEffects(fileName)?.let {
            try {
                effects = it
                effects?.onCreate(bus)
                param?.let {p->
                    effects?.parInject(p)
                }
            }catch (e: Exception){
                errorLog(e)
            }
        }
    }

    override fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long
    ): Bitmap? {
        // width and height start at 0, so the first draw always calls onChangeSize; after that it
        // is called only when the canvas dimensions change.
        if(width != canvasWidth || height != canvasHeight){
            width = canvasWidth
            height = canvasHeight
            effects?.onChangeSize(canvasWidth, canvasHeight)
        }
        return effects?.onDrawFrame(delta)
    }

    override fun onDestroy() {
        super.onDestroy()
        effects?.onDestroy()
    }
}
