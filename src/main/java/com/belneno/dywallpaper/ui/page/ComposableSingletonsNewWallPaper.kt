/*
 * Supplies the same pair of swipe indicators as the wallpaper list page: the refresh state passed
 * in drives a Lottie header while pulling and a classic footer while loading more.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.Composable
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.lottie.LottieRefreshHeader

/**
 * Stored once as fields, so recompositions reuse these lambdas.
 */
object ComposableSingletonsNewWallPaper {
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
