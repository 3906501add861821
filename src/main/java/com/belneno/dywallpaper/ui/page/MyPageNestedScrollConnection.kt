/*
 * Keeps a collapsing-toolbar offset in step with nested scrolling. Each pre-scroll adds its
 * vertical delta to shared state and clamps the result, and the child still scrolls normally.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.belneno.common.log.debugLog

class MyPageNestedScrollConnection(
    private val toolbarOffsetHeightPx: MutableState<Float>,
    private val maxUpPx: Float,
    private val minUpPx: Float
) : NestedScrollConnection {
    // Tracks the toolbar offset from the scroll delta without consuming any of it.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val newOffset = toolbarOffsetHeightPx.value + available.y
        debugLog("---newOffSet is $newOffset  maxUpPx is $maxUpPx")
        // For example, with maxUpPx 200 and minUpPx 0, an offset of 50 plus a delta of -300 gives
        // -250, which is stored as -200. coerceIn throws if -maxUpPx is greater than minUpPx.
        toolbarOffsetHeightPx.value = newOffset.coerceIn(-maxUpPx, minUpPx)
        return Offset.Zero
    }
}
