/*
 * Handles a tab tap: records the index in a shared IntRef, notifies the callback, then scrolls the
 * pager.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class TabClickAction(
    private val mSelectedTabIndex: Ref.IntRef,
    private val index: Int,
    private val onTabChangeCallback: ((Int) -> Unit),
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (() -> Unit) {
    override fun invoke() {
        mSelectedTabIndex.element = index
        onTabChangeCallback(index)
        // scrollToPage suspends, so it runs in a launched coroutine. The index and callback have
        // already updated before the pager moves.
        scope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
