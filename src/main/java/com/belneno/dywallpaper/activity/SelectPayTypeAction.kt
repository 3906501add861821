/*
 * A click callback that writes its fixed pay type into the shared selection, which rows built on
 * the same state compare against.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.enums.PayType

internal class SelectPayTypeAction(
    private val selected: MutableState<PayType>,
    private val id: PayType,
) : () -> Unit {
    override fun invoke() {
        selected.value = id
    }
}
