/*
 * Sends an identity check and an Alipay account binding through the inherited api inside
 * launchInIO, then reports the outcome to callbacks switched to Dispatchers.Main. Each method
 * builds a JSONObject body and tests the response's isSuccess. On failure it passes the response
 * message, or a fixed default text, to fail.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerifyViewModel : ServiceAPIViewModel() {
    fun verifyId(name: String, idCardNum: String, onSuccess: () -> Unit, fail: (String) -> Unit) {
        // The first lambda passes its argument's message to fail on the main thread, and uses the
        // same default text when that message is null.
        launchInIO({
            withContext(Dispatchers.Main) {
                fail(it.message ?: "认证失败")
            }
        }) {
            // The argument order differs from the keys: idCardNum is sent as idNumber and name as
            // realName.
            val result = api.idVerify(JSONObject().apply {
                put("idNumber", idCardNum)
                put("realName", name)
            })
            if (result.isSuccess()) {
                // Like the failure paths, this callback is switched to Dispatchers.Main, so
                // it runs on the main thread.
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A null server message falls back to the default text, so fail always
                    // receives a non-null string.
                    fail(result.message ?: "认证失败")
                }
            }
        }
    }

    fun boundAliPay(aliPayAccount: String, onSuccess: () -> Unit, fail: (String) -> Unit) {
        launchInIO({
            withContext(Dispatchers.Main) {
                fail(it.message ?: "绑定失败")
            }
        }) {
            // This body holds only aliPayAccount, passed through unchanged.
            val result = api.updateAliPayAccount(JSONObject().apply {
                put("aliPayAccount", aliPayAccount)
            })
            if (result.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } else {
                withContext(Dispatchers.Main) {
                    fail(result.message ?: "绑定失败")
                }
            }
        }
    }
}
