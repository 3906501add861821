/*
 * Immutable event wrapping an optional message; being a data class, it compares by value.
 */
package com.belneno.dywallpaper.entity

data class RefreshEvent(val msg: String?)
