package com.belneno.dywallpaper.enums

/**
 * 虚拟资产枚举
 */
enum class AssetType {
    /// 金币
    GOLD_COIN,

    /// 体验券
    EXPERIENCE_COUPON
}
