/*
 * Sends a phone and code to the service API to bind the phone, reporting the outcome as text
 * through onResult on the main dispatcher.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoundPhoneViewModel : ServiceAPIViewModel() {
    fun boundPhone(
        phone: String,
        code: String,
        onResult: (String) -> Unit
    ) {

        // The first lambda handles failures of the IO block, passing the error's message, or an
        // empty string when it is null.
        launchInIO({
            withContext(Dispatchers.Main) {
                onResult(it.message ?: "")
            }
        }) {
            api.boundPhone(JSONObject().apply {
                this["phone"] = phone
                this["code"] = code
            }).let {
                withContext(Dispatchers.Main) {
                    if (it.isSuccess()) {
                        // Success and failure share onResult, so callers get text only; success
                        // gives a fixed Chinese "binding succeeded" message.
                        onResult("绑定成功")
                    } else {
                        onResult(it.message ?: "")
                    }
                }
            }
        }
    }
}
