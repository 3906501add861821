/*
 * Contract for a wallpaper: onInit gets a WallpaperEntity and the shared WallpaperBus, onDraw
 * draws onto an ICanvasGL given a delta, and the others handle update, pause, resume, resize and
 * destroy.
 */
package com.telnetra.wallpaperservice

import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import javax.microedition.khronos.opengles.GL10

interface IWallpaper {
    /**
     * 初始化
     */
    fun onInit(res: WallpaperEntity,bus: WallpaperBus,onComplete: () -> Unit = {})

    /**
     * 绘制
     * @param canvas 画布
     */
    fun onDraw(canvas: ICanvasGL, delta: Long)

    fun update(res: WallpaperEntity, onComplete: () -> Unit = {})


    fun onPause()

    fun onResume()

    fun onDestroy()

    fun onSurfaceChanged(gl: GL10?, width: Int, height: Int)
}
