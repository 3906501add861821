/*
 * Turns system and app broadcasts into MsgEventType messages on the attached WallpaperBus's event
 * manager. Nothing is sent until bus is assigned, and both bus and its eventManager are
 * null-checked on every broadcast. A null intent or an action not listed here is ignored.
 */
package com.telnetra.wallpaperservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.enums.MsgEventType
import com.belneno.common.log.errorLog

class LocalBroadcastReceiver : BroadcastReceiver() {
    var bus: WallpaperBus? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        try {
            when (intent.action) {
                // The system wallpaper change sends data 0, while the app's own
                // "MSG_WALLPAPER_CHANGED" action sends 1, so listeners can tell the two sources
                // apart.
                Intent.ACTION_WALLPAPER_CHANGED -> bus?.eventManager?.sendMsg(
                    MsgEventType.MSG_WALLPAPER_CHANGED,
                    0
                )

                "MSG_WALLPAPER_CHANGED" -> bus?.eventManager?.sendMsg(
                    MsgEventType.MSG_WALLPAPER_CHANGED,
                    1
                )

                Intent.ACTION_SCREEN_OFF ->
                    bus?.eventManager?.sendMsg(
                        MsgEventType.MSG_SCREEN_OFF,
                        null
                    )

                Intent.ACTION_SCREEN_ON -> bus?.eventManager?.sendMsg(
                    MsgEventType.MSG_SCREEN_ON,
                    null
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while sending, including one from a listener, is logged and
            // swallowed, so it never escapes onReceive.
            errorLog(e)
        }
    }
}
