package com.belneno.dywallpaper.enums

/**
 * 模块枚举
 */
enum class ModuleType {
    /// 壁纸服务
    WALLPAPER_SERVICE,

    /// 动态壁纸
    IWALLPAPER,

    /// 特效模块
    EFFECTS
}
