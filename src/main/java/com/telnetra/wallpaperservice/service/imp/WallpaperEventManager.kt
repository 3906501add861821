/*
 * Keeps one listener list for touch events and one for message events, and sorts each registered
 * object into the list that matches its runtime type. Registering and unregistering are
 * synchronized on the manager. sendMsg walks a snapshot copy of the message list, so a listener
 * may register or unregister during delivery.
 */
package com.telnetra.wallpaperservice.service.imp

import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.event.Event
import com.telnetra.wallpaperservice.event.MsgEvent
import com.telnetra.wallpaperservice.event.TouchEvent
import com.telnetra.wallpaperservice.interfaces.IEventManager

class WallpaperEventManager : IEventManager {
    val touchEvents = ArrayList<TouchEvent>()
    val msgEvents = ArrayList<MsgEvent>()

    @Synchronized
    override fun <T : Event> registerEvent(event: T) {
        // Objects of any other Event subtype reach the empty else branch and are ignored.
        when (event) {
            is TouchEvent -> {
                touchEvents.add(event as TouchEvent)
            }

            is MsgEvent -> {
                msgEvents.add(event as MsgEvent)
            }

            else -> {
            }
        }
    }

    override fun sendMsg(msg: MsgEventType, data: Any?) {
        // Iterating a copy means a listener that removes itself inside onMsg does not disturb this
        // loop.
        for (event: MsgEvent in ArrayList(msgEvents)) {
            event.onMsg(msg, data)
        }
    }

    @Synchronized
    override fun <T : Event> unRegisterEvent(event: T) {
        when (event) {
            is TouchEvent -> {
                touchEvents.remove(event as TouchEvent)
            }

            is MsgEvent -> {
                msgEvents.remove(event as MsgEvent)
            }

            else -> {
            }
        }
    }
}
