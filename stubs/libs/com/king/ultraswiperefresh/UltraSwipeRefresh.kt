// Stand-in for UltraSwipeRefresh (not served here): pulling past the top asks for a refresh, pulling past the bottom for more items, through nested scrolling; the caller raises and lowers the flags.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

/** Translate: the content moves with the pulled indicator. */
enum class NestedScrollMode { Translate }

@Stable
class UltraSwipeRefreshState {
    var isRefreshing by mutableStateOf(false)
    var isLoading by mutableStateOf(false)

    /** Pull in px: above 0 the header is pulled down, below 0 the footer up. */
    var indicatorOffset by mutableFloatStateOf(0f)
        internal set
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { UltraSwipeRefreshState() }

private val IndicatorHeight = 56.dp

/**
 * headerScrollMode and footerScrollMode are never read, so the content always moves with the
 * indicator; the library's other modes pin the content or the indicator instead.
 */
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshHeader(it) },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshFooter(it) },
    content: @Composable () -> Unit,
) {
    val indicatorPx = with(LocalDensity.current) { IndicatorHeight.toPx() }
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val connection = remember(state, refreshEnabled, loadMoreEnabled, indicatorPx) {
        object : NestedScrollConnection {
            // A pulled indicator is pushed back before the content scrolls.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val pulled = state.indicatorOffset
                if (pulled == 0f || source != NestedScrollSource.UserInput) return Offset.Zero
                val next = if (pulled > 0f) (pulled + available.y).coerceAtLeast(0f) else (pulled + available.y).coerceAtMost(0f)
                state.indicatorOffset = next
                return Offset(0f, next - pulled)
            }

            // What the content cannot scroll pulls an indicator, at half the finger's speed.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                val y = available.y
                if (!(y > 0f && refreshEnabled) && !(y < 0f && loadMoreEnabled)) return Offset.Zero
                state.indicatorOffset = (state.indicatorOffset + y / 2).coerceIn(-2 * indicatorPx, 2 * indicatorPx)
                return Offset(0f, y)
            }

            // On release, a pull past the indicator's height asks for a refresh or for more items.
            override suspend fun onPreFling(available: Velocity): Velocity {
                val pulled = state.indicatorOffset
                if (pulled == 0f) return Velocity.Zero
                // The indicator snaps back at once here, where the library animates it back.
                state.indicatorOffset = 0f
                if (pulled >= indicatorPx) currentOnRefresh() else if (pulled <= -indicatorPx) currentOnLoadMore()
                return available
            }
        }
    }
    val offset = when {
        state.isRefreshing -> indicatorPx
        state.isLoading -> -indicatorPx
        else -> state.indicatorOffset
    }
    Box(modifier.nestedScroll(connection).clipToBounds()) {
        Box(Modifier.graphicsLayer { translationY = offset }) { content() }
        if (offset > 0f) {
            Box(
                Modifier.align(Alignment.TopCenter).fillMaxWidth().height(IndicatorHeight)
                    .graphicsLayer { translationY = offset - indicatorPx },
                contentAlignment = Alignment.Center
            ) { headerIndicator(state) }
        }
        if (offset < 0f) {
            Box(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(IndicatorHeight)
                    .graphicsLayer { translationY = offset + indicatorPx },
                contentAlignment = Alignment.Center
            ) { footerIndicator(state) }
        }
    }
}
