/*
 * Callback that writes each received string into a Compose text state, so composables reading that
 * state recompose.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

class TextStateUpdater(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(result: String) {
        updateTextState(textState, result)
    }
}

private fun updateTextState(textState: MutableState<String>, result: String) {
    textState.value = result
}
