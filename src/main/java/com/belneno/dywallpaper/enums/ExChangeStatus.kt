package com.belneno.dywallpaper.enums

/**
 * Result of an exchange attempt; only SUCCESS means the exchange happened.
 */
enum class ExChangeStatus {
    /// 成功
    SUCCESS,

    // 已经存在
    EXIST,

    // 设备 不支持
    DEVICE_NO_SUPPORT
}
