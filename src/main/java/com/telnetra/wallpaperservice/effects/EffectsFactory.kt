/*
 * Builds an effect from a class name by reflection; any failure yields null.
 */
package com.telnetra.wallpaperservice.effects

object EffectsFactory {
    fun createEffects(className: String): Effects? {
        return kotlin.runCatching {
            Class.forName(className).getConstructor().newInstance() as Effects
        }.getOrNull()
    }
}
