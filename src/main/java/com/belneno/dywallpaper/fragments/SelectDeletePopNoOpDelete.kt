/*
 * Because it is an object, one shared instance serves every caller, and invoke returns at once.
 */
package com.belneno.dywallpaper.fragments

/**
 * Callback that does nothing, for places that need a () -> Unit but no action.
 */
internal object SelectDeletePopNoOpDelete : () -> Unit {
    override fun invoke() {}
}
