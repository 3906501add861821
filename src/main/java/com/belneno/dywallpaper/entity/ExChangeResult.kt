/*
 * Serializable exchange outcome, with a success flag, wallpaper id and preview image.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class ExChangeResult : Serializable {
    var success: Boolean? = false //兑换是否成功
    var wallpaperId: String? = "" //壁纸id
    var previewImage: String? = "" //预览图片
}
