/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.belneno.dywallpaper.fragments

internal object SelectDeletePopNoOpBoolean : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) {}
}
