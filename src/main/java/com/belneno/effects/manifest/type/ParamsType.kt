/*
 * Base of every parameter kind here; V is the value type, and defaultValue() may return null.
 */
package com.belneno.effects.manifest.type

abstract class ParamsType<V> {
    abstract fun defaultValue(): V?
}
