/*
 * Stateless function object whose invocation does nothing and returns Unit.
 */
package com.belneno.dywallpaper.activity

internal object PersonalActivityNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
