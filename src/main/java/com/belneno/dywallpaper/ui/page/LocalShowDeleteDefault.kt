/*
 * A fallback supplier whose every call yields false, with no state or side effects.
 */
package com.belneno.dywallpaper.ui.page

private object LocalShowDeleteDefault : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
