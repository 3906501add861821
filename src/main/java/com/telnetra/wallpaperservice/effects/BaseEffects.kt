/*
 * Base for effects that paint each frame onto a canvas helper and return its output bitmap.
 * onChangeSize re-creates the helper's buffers at the new size, onCreate stores the bus and
 * onDestroy releases the buffers.
 */
package com.telnetra.wallpaperservice.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import com.chillingvan.canvasgl.androidCanvas.IAndroidCanvasHelper
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.WallpaperSetting
import com.belneno.common.log.errorLog

abstract class BaseEffects:Effects {
    /**
     * The choice between sync and async buffering is read from settings once, when the effect is
     * constructed.
     */
    private val canvasHelper = IAndroidCanvasHelper.Factory.createAndroidCanvasHelper(
        if (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_ASYN_BUFFER) as Boolean) {
            IAndroidCanvasHelper.MODE.MODE_ASYNC
        } else {
            IAndroidCanvasHelper.MODE.MODE_SYNC
        }
    )

    var width = 0;


    var height = 0;

    lateinit var bus: WallpaperBus

    override fun onDrawFrame(delta: Long): Bitmap? {
        canvasHelper.draw { canvas: Canvas, _: Bitmap ->
            try {
                onDrawFrame(canvas, delta)
            } catch (e: Exception) {
                errorLog(e)
            }
        }
        return this.canvasHelper.outputBitmap
    }

    abstract fun onDrawFrame(canvas: Canvas, delta: Long);

    private fun destroyedBitmap() {
        this.canvasHelper.destroyed()
    }

    override fun onChangeSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // The old buffers are released before the helper is set up again at the new size.
        destroyedBitmap()
        this.canvasHelper.init(width, height)
    }

    override fun onCreate(bus: WallpaperBus) {
        this.bus = bus
    }


    override fun onDestroy() {
        destroyedBitmap()
    }
}
