/*
 * Shared no-argument callback object whose invocation has no effect.
 */
package com.belneno.dywallpaper.dialog

internal object DuihuanQSClickAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing
    }
}
