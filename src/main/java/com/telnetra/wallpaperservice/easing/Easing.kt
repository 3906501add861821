/*
 * Contract that maps a linear progress fraction to an eased value.
 */
package com.telnetra.wallpaperservice.easing

interface Easing{
    fun transform(fraction:Float):Float
}
