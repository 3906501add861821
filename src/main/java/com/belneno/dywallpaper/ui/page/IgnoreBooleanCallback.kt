/*
 * No-op Boolean callback, shared as one instance; the value is dropped.
 */
package com.belneno.dywallpaper.ui.page

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {}
}
