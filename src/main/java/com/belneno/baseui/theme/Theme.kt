/*
 * Builds the app theme from fixed color values: two Material color schemes, plus two
 * ExtendedColorScheme values that bundle a base scheme with extra colors. DyWallpaperTheme picks
 * DarkCustomColors when darkTheme is true and LightCustomColors otherwise. It publishes that
 * choice through LocalExtendedColors, passes its colorScheme to MaterialTheme, and keeps the
 * surrounding typography. Last, it draws a full-size background from the resulting MaterialTheme
 * colors behind the caller's content.
 */
package com.belneno.baseui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// 深色主题配色方案，定义了应用深色模式下的颜色
private val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(4281545523),
    onPrimary = Color.White,
    secondary = Color(4279060385),
    onSecondary = Color(4292994023),
    background = Color.Black,
    onBackground = Color.White
)

// 浅色主题配色方案，定义了应用浅色模式下的颜色
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(4294506744),
    onPrimary = Color.Black,
    secondary = Color(4293128957),
    onSecondary = Color(4289048510),
    background = Color.White,
    onBackground = Color.Black
)

// 浅色主题的扩展颜色方案
val LightCustomColors = ExtendedColorScheme(
    LightColorScheme,
    Color(4282701808),
    Color(4290559164),
    Color(4278848537),
    Color.White,
    Color(4279572259),
    Color(4279572259),
    Color(4282701808),
    Color(4290559164),
    Color(4294375158),
    Color.White,
    Color(4288256409),
    Color(4279900698),
    Color(4294901759),
    Color(4281545523)
)

// 深色主题的扩展颜色方案（基础配色沿用浅色方案）
val DarkCustomColors = ExtendedColorScheme(
    LightColorScheme,
    Color(4294967295),
    Color(4289902788),
    Color(4278848537),
    Color.White,
    Color(4279572259),
    Color(4279572259),
    Color(4282701808),
    Color(4283190874),
    Color(4294375158),
    Color.White,
    Color(4288256409),
    Color(4279900698),
    Color(4294901759),
    Color(4281545523)
)

// 创建本地扩展颜色方案的组合本地属性
val LocalExtendedColors = compositionLocalOf { LightCustomColors }

/**
 * 应用主题的Composable函数，用于自定义应用的整体颜色和排版
 * @param darkTheme 是否使用深色主题，默认为系统设置
 * @param dynamicColor 是否使用动态颜色，目前未使用
 * @param content 包含主题应用在UI的内容
 */
@Composable
fun DyWallpaperTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // 根据darkTheme参数选择相应的颜色方案
    val customColorScheme = if (darkTheme) DarkCustomColors else LightCustomColors

    // 使用CompositionLocalProvider提供自定义的本地颜色
    CompositionLocalProvider(LocalExtendedColors provides customColorScheme) {
        // 应用自定义的颜色，排版沿用当前MaterialTheme的设置
        MaterialTheme(
            colorScheme = customColorScheme.colorScheme,
            typography = MaterialTheme.typography
        ) {
            // 使用Box包装content，并设置背景颜色
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // content is composed inside the provider, MaterialTheme and Box, so any
                // descendant that reads LocalExtendedColors.current gets the scheme chosen above.
                // For example, with darkTheme true it gets DarkCustomColors. Code composed outside
                // DyWallpaperTheme falls back to the compositionLocalOf default,
                // LightCustomColors. The Box reads MaterialTheme.colorScheme inside the
                // MaterialTheme block, so the background it paints under content comes from the
                // chosen scheme's colorScheme, not from any outer theme.
                content()
            }
        }
    }
}
