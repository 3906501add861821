/*
 * The three message kinds that MsgEvent.onMsg receives: screen on, screen off, and wallpaper
 * changed.
 */
package com.telnetra.wallpaperservice.enums

enum class MsgEventType {
    MSG_SCREEN_ON,
    MSG_SCREEN_OFF,
    MSG_WALLPAPER_CHANGED
}
