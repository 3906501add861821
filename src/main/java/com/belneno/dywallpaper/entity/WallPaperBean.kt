/*
 * Adds listing, selection and local download state plus prices to a wallpaper entity, and derives
 * whether it is free.
 */
package com.belneno.dywallpaper.entity

import com.telnetra.wallpaperservice.entity.WallpaperEntity
import java.math.BigDecimal
import java.util.Date
import kotlin.jvm.JvmField

class WallPaperBean : WallpaperEntity() {
    var createdTime: Date? = null

    @JvmField
    var isRecommend = false

    //是否选中
    var isSelected = false

    /**
     * 表示本地下载情况，true 表示已下载，false 表示未下载
     */
    var localExist = false

    var status = 0

    var categoryId: Int? = 0
    var fileName: String? = ""

    var price: BigDecimal = BigDecimal.ZERO

    var goldCoinPrice: BigDecimal = BigDecimal.ZERO

    //本地下载进度
    var downloadProgress = -1f

    /**
     * Free only when both prices are zero. For example, price 0 and goldCoinPrice 0.00 give true
     * because the float comparison ignores scale, where BigDecimal.equals would not.
     */
    val isFree: Boolean
        get() = (price.toFloat() == 0f) && (goldCoinPrice.toFloat() == 0f)
}
