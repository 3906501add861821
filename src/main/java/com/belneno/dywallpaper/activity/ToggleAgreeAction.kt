/*
 * Flips the shared agreement flag on each call; SubscribeAction checks this flag before opening
 * payment.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

internal class ToggleAgreeAction(private val isAgreeState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isAgreeState.value = !isAgreeState.value
    }
}
