package com.belneno.dywallpaper.ui.page

import androidx.compose.ui.text.AnnotatedString
import com.belneno.dywallpaper.tool.Tool

/**
 * Returns a tap handler for annotated text; a tap with no "Click" annotation spanning that
 * character offset does nothing.
 */
fun clickListener(annotatedText: AnnotatedString): (Int) -> Unit = { offset: Int ->
    // We check if there is a "Click" annotation attached to the text
    // at the clicked position
    annotatedText
        .getStringAnnotations("Click", offset, offset)
        .firstOrNull()?.also {
            // Runs once per tap, even if several annotations overlap the offset.
            Tool.startSBZ()
        }
}
