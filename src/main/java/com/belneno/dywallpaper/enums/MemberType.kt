package com.belneno.dywallpaper.enums

/**
 * 包年方式
 */
enum class MemberType {
    // 月
    MONTH,

    // 季
    SEASON,

    // 半年
    YEAR_HALF,

    // 年
    YEAR
}
