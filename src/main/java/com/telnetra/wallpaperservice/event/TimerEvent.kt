/*
 * Callback that gets a seconds value and an fps value; unlike MsgEvent and TouchEvent, it does not
 * extend Event.
 */
package com.telnetra.wallpaperservice.event

interface TimerEvent {

    fun onSecondEvent(second: Long, fps: Int)

}
