/*
 * Contract for registering and unregistering Event subscribers and sending a MsgEventType message
 * with optional, nullable data.
 */
package com.telnetra.wallpaperservice.interfaces

import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.event.Event

interface IEventManager {
    fun <T : Event> registerEvent(event: T)
    fun sendMsg(msg: MsgEventType, data: Any?)
    fun <T : Event> unRegisterEvent(event: T)
}
