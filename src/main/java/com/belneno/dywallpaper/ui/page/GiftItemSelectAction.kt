/*
 * A click action that writes its PayType into the shared selection state and then passes
 * onSelected the result of comparing that state with the PayType.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.enums.PayType

internal class GiftItemSelectAction(
    private val selected: MutableState<PayType>,
    private val id: PayType,
    private val onSelected: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selected.value = id
        onSelected(selected.value == id)
    }
}
