/*
 * String parameter kind with no default; defaultValue() always returns null.
 */
package com.belneno.effects.manifest.type

class StringType : ParamsType<String>() {
    override fun defaultValue(): String? = null
}
