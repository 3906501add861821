/*
 * A stateless callback that ignores the selection flag it receives.
 */
package com.belneno.dywallpaper.ui.page

/** 默认支付项选中无操作 */
internal object GiftItemOnSelectedNoOp : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {}
}
