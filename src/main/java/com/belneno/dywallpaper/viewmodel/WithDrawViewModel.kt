/*
 * Sends a withdrawal request for an app, amount and trade type to the service API on a background
 * coroutine, and reports the result through callbacks that run on the main thread.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithDrawViewModel : ServiceAPIViewModel() {

    fun withDraw(appId: String?, money: Float, tradeType: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        launchInIO({
            // Errors thrown while the request runs end up here and go to onFail on the main
            // thread, with a fixed fallback text when the error has no message.
            withContext(Dispatchers.Main) {
                onFail(it.message ?: "失败")
            }
        }, {
            val json = JSONObject().apply {
                put("appId", appId)
                put("money", money)
                put("tradeType", tradeType)
            }
            val response = api.withDraw(json)
            if (response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onFail(response.message ?: "提现失败")
                }
            }
        })
    }
}
