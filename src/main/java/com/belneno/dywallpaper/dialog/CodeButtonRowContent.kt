package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Row content for the SMS code field; reads the phone and image-code text at composition, so the
 * code button sees current input on each recomposition.
 */
internal class CodeButtonRowContent(
    private val dialog: BoundPhoneDialog,
    private val phoneTextState: MutableState<String>,
    private val codeImageTextState: MutableState<String>,
) : @Composable
RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        dialog.CodeButton(
            phoneTextState.value,
            dialog.imageUUID,
            codeImageTextState.value
        )
    }

}
