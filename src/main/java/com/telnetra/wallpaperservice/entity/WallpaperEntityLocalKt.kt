/*
 * Converts a wallpaper to its local Room form by writing it to JSON and parsing it back.
 */
package com.telnetra.wallpaperservice.entity

import com.alibaba.fastjson2.JSON

fun WallpaperEntity.toLocal(): WallpaperEntityLocal{
    return JSON.parseObject(JSON.toJSONString(this), WallpaperEntityLocal::class.java)
}
