/*
 * Bundles a Material ColorScheme with extra named colors for app screens such as tabs, the top
 * bar, settings and dialogs. Because it is a data class, it has value equality and copy for making
 * variants.
 */
package com.belneno.baseui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Only the last three colors have defaults, so callers must pass every other field.
 */
data class ExtendedColorScheme(
    val colorScheme: ColorScheme,
    val homeTabSelected: Color,
    val homeTabUnSelected: Color,
    val myPageBg: Color,
    val topBar: Color,
    val walletBg: Color,
    val tabBarbg: Color,
    val bottomTabSelected: Color,
    val bottomTabunSelected: Color,
    val settingTitle: Color,
    val settingItemBg: Color,
    val contentDes: Color,
    val textColor: Color,
    val likeWhite: Color,
    val dialogContent: Color,
    val controlBackground80: Color = Color(0xCC38A4F9),
    val myPageTab1: Color = Color(0xFF1A1A1A),
    val myPageLikeTab: Color = Color(0xFF999999),
)
