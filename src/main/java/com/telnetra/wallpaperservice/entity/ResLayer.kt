/*
 * One resource layer, holding its type, file name, free-form JSON parameters, an optional filter
 * and a name.
 */
package com.telnetra.wallpaperservice.entity

import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.enums.LayerType
import com.belneno.common.entity.BaseEntity

open class ResLayer : BaseEntity() {
    var type: LayerType? = null
    var fileName: String? = null
    var param: JSONObject? = null
    var filter: LayerFilter? = null
    var name: String? = null
}
