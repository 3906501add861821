/*
 * A stateless action with no arguments that does nothing when invoked.
 */
package com.belneno.dywallpaper.ui.page

/** 空操作回调 */
internal object PreviewWallpaperPageNoOp : () -> Unit {
    override fun invoke() {}
}
