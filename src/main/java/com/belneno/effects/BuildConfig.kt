/*
 * Holds a single constant. Because it is const, it is inlined into callers at compile time.
 */
package com.belneno.effects

/**
 * Built-in patch version of the effects module (DexLoader compares patches with it).
 */
object BuildConfig {
    const val version: Int = 20
}
