/*
 * Double parameter bounded by min and max; defaultValue() returns the nullable default stored by
 * NumberType.
 */
package com.belneno.effects.manifest.type

class DoubleType(min: Double, max: Double, defaultValue: Double?): NumberType<Double>(min, max, defaultValue) {
    override fun defaultValue(): Double? {
        return defaultValue
    }
}
