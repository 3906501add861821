// Stand-in for UltraSwipeRefresh's classic indicators (not served here): a line of text (no running animation, which would keep Robolectric's looper from idling).
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun ClassicRefreshHeader(state: UltraSwipeRefreshState) {
    Text(if (state.isRefreshing) "正在刷新…" else "下拉刷新", color = Color.Gray, fontSize = 14.sp)
}

@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState) {
    Text(if (state.isLoading) "正在加载…" else "上拉加载更多", color = Color.Gray, fontSize = 14.sp)
}
