/*
 * Returns a copy of the style with only the weight replaced; the receiver is left unchanged.
 */
package com.belneno.dywallpaper.utils.ext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

fun TextStyle.withFontWeight(fontWeight: FontWeight) = copy(fontWeight = fontWeight)
