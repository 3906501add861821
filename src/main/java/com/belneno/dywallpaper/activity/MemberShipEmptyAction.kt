/*
 * A singleton no-argument function whose invoke returns immediately without doing anything.
 */
package com.belneno.dywallpaper.activity

/**
 * 空的点击回调。
 */
internal object MemberShipEmptyAction : () -> Unit {
    override fun invoke() {}
}
