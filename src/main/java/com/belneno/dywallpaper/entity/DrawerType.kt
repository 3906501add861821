/*
 * Enum of drawer entries, each carrying a string type.
 */
package com.belneno.dywallpaper.entity

enum class DrawerType(val type: String) {
    Advance("Advance"),
    New("New"),
    Free("Free"),
    Specialty("specialty"),
    Download("Download"),
    Favorite("Favorite"),
    Popular("Popular"),
    NoUse("NoUse"),
    Setting("Setting");

    /**
     * Returns type unchanged, so Specialty yields a lowercase string unlike its constant name.
     */
    fun getDescription(): String {
        return type.toString()
    }
}
