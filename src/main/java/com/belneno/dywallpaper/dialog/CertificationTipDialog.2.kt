package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Empty column content; one shared top-level instance that composes nothing.
 */
private val lambda1:@Composable ColumnScope.()->Unit={}
