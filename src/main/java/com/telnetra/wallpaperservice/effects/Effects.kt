/*
 * Lifecycle contract for a wallpaper effect: attach a bus, resize, draw frames as bitmaps from an
 * elapsed delta, take JSON parameters, then destroy.
 */
package com.telnetra.wallpaperservice.effects

import android.graphics.Bitmap
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.WallpaperBus
import java.io.FileNotFoundException

interface Effects {
    fun onChangeSize(width: Int, height: Int);

    fun onCreate(bus:WallpaperBus)

    fun onDrawFrame(delta: Long):Bitmap?;

    fun onDestroy();

    @Throws(FileNotFoundException::class)
    fun parInject(param: JSONObject)
}
