package com.belneno.dywallpaper.navi

/**
 * 所有的页面地址
 */
object RouterUrls {
    // 首页
    const val HOME = "home"
    // 我的
    const val MY = "my"

    // 我的钱包
    const val MYWALLET = "mywallet"

    // 去邀请
    const val INVITE = "invite"

    // 去任务

    const val TASK = "task"
}
