/*
 * A zero-argument provider that always returns 0, for use as a default Int supplier.
 */
package com.belneno.dywallpaper.ui.page

private object LocalMySelectedPageDefault : (() -> Int) {
    override fun invoke(): Int = 0
}
