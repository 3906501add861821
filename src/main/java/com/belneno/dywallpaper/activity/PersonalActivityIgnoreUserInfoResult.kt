/*
 * Serves the personal screen as one shared, stateless result callback object.
 */
package com.belneno.dywallpaper.activity

/**
 * Ignores both the result code and message it is given.
 */
internal object PersonalActivityIgnoreUserInfoResult : (Int, String?) -> Unit {
    override fun invoke(p1: Int, p2: String?) = Unit
}
