/*
 * Event listener that gets Android MotionEvents, possibly null; RippleFilter implements it to
 * record touches.
 */
package com.telnetra.wallpaperservice.event

import android.view.MotionEvent

interface TouchEvent : Event{

    fun onTouchEvent(event: MotionEvent?)

}
