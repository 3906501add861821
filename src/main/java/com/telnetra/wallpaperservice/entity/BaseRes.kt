/*
 * Generic wallpaper resource holding a name, an optional wallpaper type and an ordered list of
 * layers of type T.
 */
package com.telnetra.wallpaperservice.entity

import com.telnetra.wallpaperservice.enums.WallpaperType
import com.belneno.common.entity.BaseEntity

open class BaseRes<T : ResLayer> : BaseEntity() {
    var wallpaperType: WallpaperType? = null
    var name: String = ""
    var res: ArrayList<T> = ArrayList()
}
