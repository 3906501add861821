/*
 * A stateless callback that throws away the selection flag passed to it.
 */
package com.belneno.dywallpaper.ui.page

/** ItemLayout 默认的选中回调，无操作 */
internal object ItemLayoutNoOp : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {}
}
