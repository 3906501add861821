/*
 * Abstract IAnim base that adds no members; subclasses implement all three methods.
 */
package com.belneno.iwallpaper.anim

abstract class BitmapAnim: IAnim {
}
