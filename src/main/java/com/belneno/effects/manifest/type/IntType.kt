/*
 * Int parameter bounded by min and max; defaultValue() returns NumberType's stored default,
 * possibly null.
 */
package com.belneno.effects.manifest.type

class IntType(min: Int, max: Int, defaultValue: Int?): NumberType<Int>(min, max, defaultValue) {
    override fun defaultValue(): Int? {
        return defaultValue
    }
}
