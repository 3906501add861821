/*
 * Holds the two indicator lambdas an UltraSwipeRefresh list needs: each takes the swipe state and
 * draws the library's Lottie refresh header or classic load-more footer from it.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.Composable
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.lottie.LottieRefreshHeader

/**
 * Kept as object fields, so every caller reuses one lambda instance.
 */
object ComposableSingletonsMyWallPage {
    /**
     * @param1 com.king.ultraswiperefresh.UltraSwipeRefreshState
     */
    @JvmField
    val refreshHeader: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
        LottieRefreshHeader(state)
    }

    /**
     * @param1 com.king.ultraswiperefresh.UltraSwipeRefreshState
     */
    @JvmField
    val loadMoreFooter: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
        ClassicRefreshFooter(state)
    }
}
