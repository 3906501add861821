/*
 * Enumerates four wallpaper kinds: DYNAMIC, STATIC, VIDEO and GAME.
 */
package com.telnetra.wallpaperservice.enums

enum class WallpaperType {
    DYNAMIC,
    STATIC,
    VIDEO,
    GAME
}
