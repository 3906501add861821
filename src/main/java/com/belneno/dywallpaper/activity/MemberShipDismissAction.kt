/*
 * Click handler that hides the bottom sheet by setting the shared flag it was given to false.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

class MemberShipDismissAction(private val showBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
