/*
 * A callback that does nothing, for slots that require a () -> Unit.
 */
package com.belneno.dywallpaper.ui.page

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
