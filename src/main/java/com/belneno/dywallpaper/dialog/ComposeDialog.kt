package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Empty column content that composes nothing.
 */
private val lambda1:@Composable ColumnScope.()->Unit={
}
/**
 * Cancel label drawn in opaque blue (0xFF alpha) at 15sp inside a BoxScope slot.
 */
private val lambda2:@Composable BoxScope.()->Unit={
    Text("取消", color = Color(0xFF3CA6FF), fontSize = 15.sp)
}
