/*
 * Sends a redemption code with a force flag to the service API off the main thread and reports the
 * outcome on the main thread through the caller's callbacks. A success needs both an accepted
 * response and a true success flag in its payload.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import com.belneno.common.net.ApiResponse
import com.belneno.dywallpaper.entity.ExChangeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExchangeViewModel : ServiceAPIViewModel() {

    fun exchangeWp(
        code: String,
        isForce: Boolean,
        onSuccess: (previewImage: String) -> Unit,
        fail: (msg: String) -> Unit
    ) {
        // The first lambda passes the message of what it receives, or the fallback text, to fail
        // on the main thread.
        launchInIO({
            withContext(Dispatchers.Main) {
                fail(it.message ?: "兑换失败")
            }
        }) {
            val data = JSONObject().apply {
                put("code", code)
                put("isForce", isForce)
            }
            val response: ApiResponse<ExChangeResult> = api.exChangeWp(data)
            // An accepted response can still carry null data or a false success flag; either case
            // goes to fail.
            if (response.isSuccess() && response.data?.success == true) {
                withContext(Dispatchers.Main) {
                    // A null preview image reaches onSuccess as an empty string.
                    onSuccess(response.data!!.previewImage ?: "")
                }
            } else {
                withContext(Dispatchers.Main) {
                    fail(response.message ?: "兑换失败")
                }
            }
        }
    }
}
