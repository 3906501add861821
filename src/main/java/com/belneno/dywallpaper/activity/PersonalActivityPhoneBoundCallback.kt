/*
 * Fetches user info through a new UserViewModel, forwarding the result code and message to
 * PersonalActivityIgnoreUserInfoResult.
 */
package com.belneno.dywallpaper.activity

import com.belneno.dywallpaper.viewmodel.UserViewModel

internal object PersonalActivityPhoneBoundCallback : () -> Unit {
    override fun invoke() {
        UserViewModel().getUserInfo { code, message -> PersonalActivityIgnoreUserInfoResult(code, message) }
    }
}
