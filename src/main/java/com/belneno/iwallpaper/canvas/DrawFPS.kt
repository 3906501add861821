/*
 * Draws the text overlay only while the FPS setting is enabled; otherwise draw leaves the canvas
 * and helper untouched.
 */
package com.belneno.iwallpaper.canvas

import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.WallpaperSetting

class DrawFPS(width: Int, height: Int) : DrawText(width, height) {

    override fun draw(canvas: ICanvasGL) {
        if (WallpaperSetting.getItem<Boolean>(
                WallpaperSetting.SettingItem.SETTING_ITEM_FPS
            )) {
            super.draw(canvas)
        }
    }
}
