/*
 * Color parameter kind with a String value; defaultValue() returns the constructor's default
 * unchanged.
 */
package com.belneno.effects.manifest.type

class ColorType(private val defaultValue: String?): ParamsType<String>() {
    override fun defaultValue(): String? {
        return defaultValue
    }
}
