/*
 * A click callback that writes its fixed position into shared state, marking that position as
 * selected.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

internal class SelectMemberPosAction(
    private val seletedPos: MutableState<Int>,
    private val pos: Int,
) : () -> Unit {
    override fun invoke() {
        seletedPos.value = pos
    }
}
