/*
 * Flips the Boolean state on each call, so two calls restore the original value.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState

internal class ToggleToDeleteAction(
    private val toDelete: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        toDelete.value = !toDelete.value
    }
}
