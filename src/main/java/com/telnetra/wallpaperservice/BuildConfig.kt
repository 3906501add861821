/*
 * Holds a single constant. Because it is const, it is inlined into callers at compile time.
 */
package com.telnetra.wallpaperservice

/**
 * Built-in patch version of the wallpaper service module (DexLoader compares patches with it).
 */
object BuildConfig {
    const val version: Int = 20
}
