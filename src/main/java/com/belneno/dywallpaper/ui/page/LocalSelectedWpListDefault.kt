/*
 * Composition local for selected wallpaper strings; an empty list when nothing provides one.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.compositionLocalOf

val LocalSelectedWpList = compositionLocalOf<List<String>> {
    emptyList()
}
