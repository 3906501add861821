/*
 * Base for numeric parameter kinds; keeps min, max and a nullable default that subclasses return.
 */
package com.belneno.effects.manifest.type

abstract class NumberType<T: Number>(val min: T, val max: T, val defaultValue: T?): ParamsType<T>()
