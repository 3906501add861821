/*
 * Response envelope parsed by fastjson2, holding a business code, a message, a typed payload and
 * any caught throwable.
 */
package com.belneno.common.net

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.annotation.JSONField

import java.io.Serializable

import retrofit2.HttpException

class ApiResponse<T> : Serializable {
    var code: Int = 0

    @JSONField(name = "message")
    var message: String? = ""

    @JSONField(name = "data")
    var data: T? = null

    var throwable: Throwable? = null

    override fun toString(): String {

        return JSON.toJSONString(this)
    }

    fun getThrowCode(): Int {
        // Prefers the HTTP status of a Retrofit HttpException, for example 404, over the body
        // code.
        return if (throwable != null && throwable is HttpException) {
            (throwable as HttpException).code()
        } else {
            code
        }
    }

    fun isSuccess(): Boolean {
        // Only the body code 200 counts as success, and a new instance starts at 0, so it is not a
        // success by default.
        return code == 200
    }
}
