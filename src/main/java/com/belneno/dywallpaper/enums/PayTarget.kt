package com.belneno.dywallpaper.enums

/**
 * 关于支付场景的几个枚举
 */

enum class PayTarget {
    /**
     * Purpose of a payment, independent of how it is paid.
     */
    BUY_WALLPAPER, // 购买 壁纸
    BUY_VIP, // 购买会员
    BUY_WALLPAPER_CD_KEY // 购买壁纸CD-KEY
}
