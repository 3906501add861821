package com.belneno.dywallpaper.activity

/**
 * Action that does nothing.
 */
internal object WithDrawNoOpAction : () -> Unit {
    /**
     * Shared instance for callbacks that must be supplied but need no action.
     */
    override fun invoke() {
    }
}
