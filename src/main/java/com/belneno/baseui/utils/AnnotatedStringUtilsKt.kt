/*
 * Extension helpers that mark every occurrence of given substrings in a builder's text with a
 * string annotation or a SpanStyle, returning the same builder so calls chain. Each call snapshots
 * the text once through toAnnotatedString(), so only text appended before the call is searched.
 * The color, font-size and underline helpers build a one-property SpanStyle and delegate to
 * styleBuilder.
 */
package com.belneno.baseui.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Attaches annotatedString under clickTag over each match, so getStringAnnotations(clickTag,
 * offset, offset) can find it for a tapped offset.
 */
internal fun AnnotatedString.Builder.clickBuilder(
    clickTag: String,
    annotatedString: String,
    vararg targetText: String
): AnnotatedString.Builder {
    val text = toAnnotatedString().text
    targetText.forEach {
        // The search restarts one past each match, so overlaps are all marked: "aa" in "aaa" gives
        // ranges 0..2 and 1..3.
        var index = text.indexOf(it)
        while (index != -1) {
            addStringAnnotation(
                tag = clickTag,
                annotation = annotatedString,
                start = index,
                end = index + it.length
            )
            // For an empty target, indexOf returns every position, and this guard ends the loop
            // once index reaches the text length.
            index = if (index < text.length) text.indexOf(it, index + 1) else -1
        }
    }
    return this
}

internal fun AnnotatedString.Builder.colorBuilder(
    color: Color,
    vararg targetText: String
): AnnotatedString.Builder {
    return styleBuilder(SpanStyle(color = color), *targetText)
}

internal fun AnnotatedString.Builder.fontBuilder(
    fontSize: TextUnit,
    vararg targetText: String
): AnnotatedString.Builder {
    return styleBuilder(SpanStyle(fontSize = fontSize), *targetText)
}

internal fun AnnotatedString.Builder.styleBuilder(
    style: SpanStyle,
    vararg targetText: String
): AnnotatedString.Builder {
    val text = toAnnotatedString().text
    targetText.forEach {
        var index = text.indexOf(it)
        while (index != -1) {
            addStyle(style, index, index + it.length)
            // Same stepping as clickBuilder, so overlapping matches get the style too.
            index = if (index < text.length) text.indexOf(it, index + 1) else -1
        }
    }
    return this
}

internal fun String.toAnnotatedStringBuilder(): AnnotatedString.Builder {
    return AnnotatedString.Builder(this)
}

internal fun AnnotatedString.Builder.underLineBuilder(vararg targetText: String): AnnotatedString.Builder {
    return styleBuilder(style = SpanStyle(textDecoration = TextDecoration.Underline), *targetText)
}
