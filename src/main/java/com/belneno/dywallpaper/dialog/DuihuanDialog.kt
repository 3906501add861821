package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Empty column content; the shared top-level instance composes nothing.
 */
private val lambda1:@Composable ColumnScope.()->Unit={
}
