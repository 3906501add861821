/*
 * Enumerates six layer kinds: GIF, APNG, WEBP, IMAGE, VIDEO and EFFECTS.
 */
package com.telnetra.wallpaperservice.enums

enum class LayerType {
    GIF,
    APNG,
    WEBP,
    IMAGE,
    VIDEO,
    EFFECTS
}
