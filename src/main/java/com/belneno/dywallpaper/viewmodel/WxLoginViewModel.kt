/*
 * Exchanges a WeChat authorization code for a login, sending it with the configured app id, device
 * details and optional inviter id; on success the returned user info and token are stored in Core
 * before success runs.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import com.belneno.common.Global
import com.belneno.common.utils.DeviceUtils
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WxLoginViewModel : ServiceAPIViewModel() {

    fun wxLogin(code: String,
                 inviteUserId: Int?,
                 success: () -> Unit,
                 fail: (code: Int, msg: String?) -> Unit) {
        withIO({
            val json = JSONObject().apply {
                put("code", code)
                put("appId", Config.WX_APP_ID)
                put("deviceInfo", DeviceUtils.getPhoneDetail())
                put("deviceId", DeviceUtils.getAndroidId(Global.applicationContext))
                put("inviteUserId", inviteUserId)
            }
            val response = api.wxLogin(json)
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    Core.updateUserInfo(response.data)
                    Core.updateToken(response.data?.token)
                    success.invoke()
                } else {
                    fail.invoke(response.code, response.message)
                }
            }
        }, {
            // Thrown errors are reported with code -1 and the error's message, while server-side
            // failures above pass the response's own code.
            fail.invoke(-1, it.message)
        })
    }

}
