/*
 * Builds a sample WallpaperEntity with a fixed id, the given name and a resource archive URL, for
 * testing.
 */
package com.telnetra.wallpaperservice.test

import com.telnetra.wallpaperservice.entity.WallpaperEntity

fun getTestResData(name:String="00005"): WallpaperEntity {
    var w=WallpaperEntity()
        w.id="1"
        w.name=name
        w.previewImage=""
        w.resDownloadUrl="https://wallpaper-res.example/test/wallpaper/res/starry_wolf.zip"
    return w
}
