/*
 * Draws one image scaled from the top-left corner of the surface. parInject looks up the "image"
 * file through the bus's resource manager for the current wallpaper id, decodes a sampled bitmap
 * and computes its scale. onChangeSize recomputes the scale whenever the surface size changes.
 * onCreate ties the Parallax sensor helper to the wallpaper lifecycle, and onDestroy recycles the
 * bitmap.
 */
package com.belneno.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.effects.BaseEffects
import com.telnetra.wallpaperservice.event.Lifecycle
import com.telnetra.wallpaperservice.parallax.Parallax
import com.telnetra.wallpaperservice.utils.CanvasTool
import com.telnetra.wallpaperservice.utils.ImageTool
import com.belneno.common.Global
import java.io.FileNotFoundException

class DynamicAlphaEffects : BaseEffects() {
    private var bitmap: Bitmap? = null
    private val parallax = Parallax(Global.applicationContext)
    private var scale = 1F
    private var alpha = 1F
    private val paint = Paint()

    override fun onChangeSize(width: Int, height: Int) {
        super.onChangeSize(width, height)
        bitmap?.also {
            // Skipped until parInject has loaded a bitmap; after that each size change refits the
            // same bitmap to the new width and height.
            scale = CanvasTool.calculateScaleFactor(
                it.width,
                it.height,
                width,
                height,
                1f,
            )
        }
    }
    override fun onCreate(bus: WallpaperBus) {
        super.onCreate(bus)
        // Registered after super.onCreate so the bus is already attached. Parallax runs only
        // between RESUME and PAUSE.
        bus.lifecycleManager.register(object : Lifecycle {
            override fun onLifecycle(state: Lifecycle.STATE) {
                when (state) {
                    Lifecycle.STATE.RESUME -> {
                        parallax.start()
                    }
                    Lifecycle.STATE.PAUSE -> {
                        parallax.stop()
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared after recycling, so a later onDrawFrame skips drawing instead
        // of using a recycled bitmap.
        bitmap?.let {
            if (!it.isRecycled) it.recycle()
            bitmap = null
        }
    }

    override fun onDrawFrame(canvas: Canvas, delta: Long) {
        bitmap?.let {
            // No translation is applied, so the image is scaled about the canvas origin at the
            // top-left.
            val matrix = Matrix()
            matrix.setScale(scale,scale)
            canvas.drawBitmap(
                it,//需要绘制的bitmap对象
                matrix,//Matrix
                paint
            )
        }
    }

    @Throws(FileNotFoundException::class)
    override fun parInject(param: JSONObject) {
        // A missing "image" key throws at image!!. A null result from getResFile leaves the
        // previous bitmap and scale in place.
        val image = param.getString("image")
        val entity = bus.getWallpaperEntity()
        val res = bus.getResManager().getResFile(image!!,entity.id)
        res?.apply {
            bitmap = ImageTool.sampledBitmapByFile(this)
            bitmap?.also {
                // Uses the surface width and height known at injection time; onChangeSize corrects
                // the scale later.
                scale = CanvasTool.calculateScaleFactor(
                    it.width,
                    it.height,
                    width,
                    height,
                    1f,
                )
            }
        }
    }


}
