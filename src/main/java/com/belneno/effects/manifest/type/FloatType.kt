/*
 * Float parameter bounded by min and max; defaultValue() returns the default stored by NumberType.
 */
package com.belneno.effects.manifest.type

class FloatType(min: Float, max: Float, defaultValue: Float?): NumberType<Float>(min, max, defaultValue) {
    override fun defaultValue(): Float? {
        return defaultValue
    }
}
