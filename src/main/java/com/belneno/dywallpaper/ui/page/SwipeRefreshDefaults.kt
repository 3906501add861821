package com.belneno.dywallpaper.ui.page

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Both values are 100.dp, so the indicator rests at the same distance the pull must reach to start
 * a refresh.
 */
object SwipeRefreshDefaults {

    /**
     * The threshold at which a refresh is shown when swiping to refresh.
     * 下拉刷新到指定距离 就显示刷新动画
     */
    val RefreshThreshold: Dp = 100.dp

    /**
     * The offset at which a refresh indicator is shown when a refresh is triggered.
     * 刷新动画的偏移量
     */
    val RefreshingOffset: Dp = 100.dp
}
