/*
 * Maps a thrown error to a negative code and a user-facing message, then copies both into an
 * ApiResponse for callers that expect one.
 */
package com.belneno.common.net

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

import retrofit2.HttpException

/**
 * 用于系统抛出的错误
 */
class ApiException(
    val code: Int,
    val message: String?,
    val cause: Throwable? = null
) {

    /**
     * Only code, message and cause are copied, so data stays null.
     */
    fun <T> toResponse(): ApiResponse<T?> {
        val response = ApiResponse<T?>()
        response.code = this.code
        response.message = this.message
        response.throwable = this.cause
        return response
    }

    companion object {
        /**
         * 未知错误
         */
        const val CODE_SERVER_ERROR: Int = -5000

        /**
         * 用于请求服务器错误，因网络问题
         */
        const val CODE_NET_ERROR: Int = -4000

        /**
         * json解析错误
         */
        const val CODE_JSON_PARSE_ERROR: Int = -4010

        /**
         * 请求超时
         */
        const val CODE_TIMEOUT: Int = -4080

        /**
         * 默认错误提示
         */
        var defaultErrMessage: String = "当前网络不佳，请检查您的网络"

        /**
         * The order of checks matters because the timeout exceptions, UnknownHostException and
         * socket errors are all IOExceptions. If the IOException branch came first, a
         * SocketTimeoutException would get CODE_NET_ERROR instead of CODE_TIMEOUT.
         */
        fun build(e: Throwable?): ApiException {
            if (e is HttpException) {
                return ApiException(CODE_NET_ERROR, defaultErrMessage, e)
            } else if (e is UnknownHostException) {
                return ApiException(CODE_NET_ERROR, defaultErrMessage, e)
            } else if (e is ConnectTimeoutException || e is SocketTimeoutException) {
                return ApiException(CODE_TIMEOUT, defaultErrMessage, e)
            } else if (e is IOException) {
                return ApiException(CODE_NET_ERROR, defaultErrMessage, e)
            } else if (e is JSONException || e is com.alibaba.fastjson2.JSONException) {
                return ApiException(CODE_JSON_PARSE_ERROR, defaultErrMessage, e)
            } else {
                // A null or unrecognised throwable ends here, with CODE_SERVER_ERROR and an empty
                // message rather than defaultErrMessage.
                return ApiException(CODE_SERVER_ERROR, "", e)
            }
        }
    }
}
