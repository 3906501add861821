/*
 * Serializable base holding a wallpaper's id, name and type, with defaults of an empty id and
 * DYNAMIC.
 */
package com.telnetra.wallpaperservice.entity

import com.telnetra.wallpaperservice.enums.WallpaperType
import java.io.Serializable

open class WallpaperEntityBasis() : Serializable {
    var id: String = ""
    var name: String = ""
    var wallpaperType: WallpaperType = WallpaperType.DYNAMIC
}
