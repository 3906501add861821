/*
 * Compose TextStyle constants that screens pass to Text. Each sets only the colour, the size and
 * sometimes bold weight. Font family, line height and every other attribute stay at the TextStyle
 * defaults. Every colour here is fully opaque, with alpha FF.
 */
package com.belneno.dywallpaper.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared text styles: colour and size are in the name where the name gives them.
val white_11 = TextStyle(color = Color.White, fontSize = 11.sp)
val white_15 = TextStyle(color = Color.White, fontSize = 15.sp)
val white_16 = TextStyle(color = Color.White, fontSize = 16.sp)
val white_18 = TextStyle(color = Color.White, fontSize = 18.sp)
val white_20 = TextStyle(color = Color.White, fontSize = 20.sp)
/**
 * The grey here is 0xFF999999, which is lighter than the 0xFF666666 content grey and the
 * 0xFF333333 title grey used below.
 */
val grey_12 = TextStyle(color = Color(0xFF999999), fontSize = 12.sp)
val red_15 = TextStyle(color = Color(0xFFFF3B30), fontSize = 15.sp)
val red_21 = TextStyle(color = Color(0xFFFF3B30), fontSize = 21.sp)
val title_15 = TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
val content_15 = TextStyle(color = Color(0xFF666666), fontSize = 15.sp)
val content_16 = TextStyle(color = Color(0xFF666666), fontSize = 16.sp)
val golden_10_bold = TextStyle(color = Color(0xFFF5D9A8), fontSize = 10.sp, fontWeight = FontWeight.Bold)
val golden_16_bold = TextStyle(color = Color(0xFFF5D9A8), fontSize = 16.sp, fontWeight = FontWeight.Bold)
/**
 * From here on, the name starts with the colour's hex digits. In C7A7D85_12 and CF6CAA8_12 a
 * capital C comes before the digits, and in c333333_15_bold, c392108_15 and c634E33_12 a lowercase
 * c does.
 */
val B8BCC7_13 = TextStyle(color = Color(0xFFB8BCC7), fontSize = 13.sp)
val C7A7D85_12 = TextStyle(color = Color(0xFF7A7D85), fontSize = 12.sp)
val CF6CAA8_12 = TextStyle(color = Color(0xFFF6CAA8), fontSize = 12.sp)
val c333333_15_bold = TextStyle(color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
val c392108_15 = TextStyle(color = Color(0xFF392108), fontSize = 15.sp)
val c634E33_12 = TextStyle(color = Color(0xFF634E33), fontSize = 12.sp)
/**
 * This name gives only the colour; the size is 12.
 */
val style_5C5C5C = TextStyle(color = Color(0xFF5C5C5C), fontSize = 12.sp)
/**
 * The names from here on give neither colour nor size. For example, titleStyle is 17 bold and
 * superBigStyle is 22 bold.
 */
val titleStyle = TextStyle(color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
val dialogContent = TextStyle(color = Color(0xFF666666), fontSize = 14.sp)
/**
 * It has the same colour and size as title_15, so the two render alike.
 */
val tipStyle = TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
val tipStyle_small = TextStyle(color = Color(0xFF666666), fontSize = 12.sp)
val superBigStyle = TextStyle(color = Color(0xFF333333), fontSize = 22.sp, fontWeight = FontWeight.Bold)
val copyStyle = TextStyle(color = Color(0xFF333333), fontSize = 12.sp)
