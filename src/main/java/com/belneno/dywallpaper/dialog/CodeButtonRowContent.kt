/*
 * Supplies the trailing row content of the SMS code input, which is the dialog's code button.
 */
package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun CodeButtonRowContent(
    dialog: BoundPhoneDialog,
    phoneTextState: MutableState<String>,
    codeImageTextState: MutableState<String>,
): @Composable
/**
 * Values are read when the row composes, so the button gets the current phone text, the image-code
 * text and the dialog's imageUUID.
 */
RowScope.() -> Unit = {
        dialog.CodeButton(
            phoneTextState.value,
            dialog.imageUUID,
            codeImageTextState.value
        )
}
