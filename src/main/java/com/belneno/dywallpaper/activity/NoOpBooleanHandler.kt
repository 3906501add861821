/*
 * A Boolean callback that ignores its argument, for wherever a handler is required.
 */
package com.belneno.dywallpaper.activity

internal object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) = Unit
}
