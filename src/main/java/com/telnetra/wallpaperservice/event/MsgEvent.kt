/*
 * Event listener that gets a MsgEventType and an optional payload, which may be null.
 */
package com.telnetra.wallpaperservice.event

import com.telnetra.wallpaperservice.enums.MsgEventType

interface MsgEvent: Event {

 fun onMsg(msg: MsgEventType, data: Any?)

}
