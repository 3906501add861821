/*
 * Bitmap parameter kind with value type Unit; its default is always null.
 */
package com.belneno.effects.manifest.type

class BitmapType : ParamsType<Unit>() {
    override fun defaultValue(): Unit? = null
}
