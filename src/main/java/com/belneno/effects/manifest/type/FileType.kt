/*
 * File parameter kind with a String value; defaultValue() always returns null.
 */
package com.belneno.effects.manifest.type

class FileType : ParamsType<String>() {
    override fun defaultValue(): String? = null
}
