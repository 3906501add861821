package com.belneno.dywallpaper.fragments

/**
 * Callback that does nothing; it has the same shape as SelectDeletePopNoOpDelete but is a separate
 * object.
 */
internal object SelectDeletePopNoOp2 : () -> Unit {
    override fun invoke() {}
}
