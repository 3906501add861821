/*
 * Two routing targets, each carrying the string type given to its constructor.
 */
package com.belneno.dywallpaper.entity

enum class Router(val type: String) {
    WP("WALLPAPER"), MY("MY")
}
