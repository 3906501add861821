/*
 * Sealed set of bottom-navigation entries, each a singleton pairing a route string with a display
 * label and a drawable resource id for its icon.
 */
package com.belneno.dywallpaper.navi

import androidx.annotation.DrawableRes

import com.belneno.dywallpaper.Mipmap

/**
 * 每个展示到底部导航栏上的页面都添加到这里
 */
sealed class BottomPageScreen(
    val route: String,
    val label: String,
    @DrawableRes
    val icon: Int
) {

    object Home : BottomPageScreen(RouterUrls.HOME, "首页", Mipmap.home)

    object My : BottomPageScreen(RouterUrls.MY, "我的", Mipmap.my_unselect)

    object MyWallet : BottomPageScreen("myWallet", "我的钱包", 0)
}
