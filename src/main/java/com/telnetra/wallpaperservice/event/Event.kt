/*
 * Empty marker interface that MsgEvent and TouchEvent extend, so their listeners share one type.
 */
package com.telnetra.wallpaperservice.event

interface Event {
}
