/*
 * Renders one line of text into an offscreen Android canvas through a canvas helper, then draws
 * the resulting bitmap onto the GL canvas. The helper runs in async or sync mode depending on the
 * async-buffer setting. destroyed releases the helper, and after that draw does nothing.
 */
package com.belneno.iwallpaper.canvas

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.androidCanvas.IAndroidCanvasHelper
import com.telnetra.wallpaperservice.WallpaperSetting
import com.belneno.iwallpaper.layer.Layer

open class DrawText(private val width: Int, private val height: Int) {


    var canvasHelper: IAndroidCanvasHelper? = IAndroidCanvasHelper.Factory.createAndroidCanvasHelper(
        if (WallpaperSetting.getItem<Boolean>(WallpaperSetting.SettingItem.SETTING_ITEM_ASYN_BUFFER))
            IAndroidCanvasHelper.MODE.MODE_ASYNC
        else IAndroidCanvasHelper.MODE.MODE_SYNC)

    val paint = Paint().apply {
        color = Color.GREEN
        textAlign = Paint.Align.CENTER
        textSize = 30f
    }

    var text = ""

    init {
        canvasHelper?.init(width, height)
    }

    open fun destroyed() {
        canvasHelper?.destroyed()
        canvasHelper = null
    }

    open fun draw(canvas: ICanvasGL) {
        // Clears to transparent first, because the same output bitmap is redrawn on every call.
        canvasHelper?.draw { androidCanvas, output ->
            androidCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            androidCanvas.drawText(
                text,
                output.width / 2f,
                output.height / 2f,
                paint
            )
        }
        canvasHelper?.getOutputBitmap()?.let {
            // The constructor's width and height act as offsets from the centred position: a
            // canvas 1080 wide with width 100 gives x = -540 + 100 = -440.
            val x = -(canvas.width.toFloat() / 2) + width
            val y = -(canvas.height.toFloat() / 2) + height
            DrawUtils.drawBitmapInCenter(
                canvas, it,
                Layer.Transform(
                    x,
                    y
                ),
                1F,
            )
            // Marks the bitmap's texture content as changed, since the helper redraws into the
            // same bitmap each call.
            canvas.invalidateTextureContent(it)
        }
    }
}
