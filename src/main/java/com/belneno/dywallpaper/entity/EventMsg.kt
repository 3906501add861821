/*
 * Immutable message pairing an int code with an optional payload.
 */
package com.belneno.dywallpaper.entity

data class EventMsg(val msg: Int, val obj: Any?) {
    companion object{
        val MSG_WX_RESULT = 0
        val MSG_USER_UPDATE = 1
    }
}
