/*
 * Declares the two blend kinds D4 and DIFF, as named.
 */
package com.telnetra.wallpaperservice.enums

enum class BlendType {
    D4,
    DIFF
}
