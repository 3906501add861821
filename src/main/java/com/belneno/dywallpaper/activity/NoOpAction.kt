/*
 * Declares a function value and a singleton function object that both do nothing when invoked.
 */
package com.belneno.dywallpaper.activity



private val noOpAction: () -> Unit = {}

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
