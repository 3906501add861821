/*
 * A zero-argument provider that always returns false, for use as a default Boolean supplier.
 */
package com.belneno.dywallpaper.ui.page

private object LocalAllSelectedDefault : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
