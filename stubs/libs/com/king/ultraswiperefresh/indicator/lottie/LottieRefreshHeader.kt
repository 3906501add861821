// Stand-in for UltraSwipeRefresh's Lottie header (not served here; no Lottie for Compose on the class path): a still arc (no running animation, which would keep Robolectric's looper from idling).
package com.king.ultraswiperefresh.indicator.lottie

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun LottieRefreshHeader(state: UltraSwipeRefreshState) {
    CircularProgressIndicator(progress = { 0.75f }, modifier = Modifier.size(24.dp), color = Color.Gray, strokeWidth = 2.dp)
}
