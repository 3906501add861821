/*
 * Callback that fills the Alipay account and WeChat receiver name states from the cached user
 * info, using empty strings for missing values.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState

import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.entity.Userinfo

class UserInfoCallback(
    private val aliAccountName: MutableState<String>,
    private val wechatReceiverName: MutableState<String>
) : (Userinfo) -> Unit {
    override fun invoke(userinfo: Userinfo) {
        // Both values come from Core.userInfo, not from the userinfo argument, so they reflect the
        // cache at the moment this runs.
        updateAliAccountName(aliAccountName, Core.userInfo.value?.aliPayAccount)

        updateWechatReceiverName(wechatReceiverName, Core.userInfo.value?.realName)
    }

}

private fun updateAliAccountName(state: MutableState<String>, name: String?) {
    state.value = name.orEmpty()
}

private fun updateWechatReceiverName(state: MutableState<String>, name: String?) {
    state.value = name.orEmpty()
}
