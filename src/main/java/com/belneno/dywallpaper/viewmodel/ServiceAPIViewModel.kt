/*
 * Serves as the base for the app's API view models, giving BaseModel the host, the ServiceAPI
 * interface and an OkHttp interceptor, and holding the paging state that subclasses advance. Each
 * request gets device, version and token headers. The interceptor then buffers the response body,
 * parses it as JSON when it looks like text, and passes its "code" to responseIntercept. On 401
 * that clears the session and opens the login page. Parsing reads a copy of the buffer, so callers
 * still receive the full body.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSON
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.baseui.viewmodel.BaseModel
import com.belneno.common.Global
import com.belneno.common.Tool
import com.belneno.common.log.errorLog
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.WxLoginActivity
import com.belneno.dywallpaper.api.ServiceAPI
import com.belneno.dywallpaper.manager.EnvironmentManager
import com.belneno.dywallpaper.preference.SPUtil
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8

abstract class ServiceAPIViewModel : BaseModel<ServiceAPI>() {

   /**
    * Starts at 1 and is advanced by subclasses after each full page; hasMoreData records whether
    * that page was full.
    */
   var mPageIndex=1

    val mPageSize=10
    var hasMoreData=false

    override fun baseURL(): String {
        return EnvironmentManager.getHost()
    }

    override fun customizeInterceptor(): Interceptor? {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                try {
                    request = request.newBuilder()
                        .addHeader("deviceType", "ANDROID")
                        .addHeader("version", Tool.getAppVersionNo(Global.applicationContext).toString())
                        .addHeader("token", getToken() ?: "")
                        .build()
                } catch (e: Throwable) {
                    // A failure while building headers is only logged, so the request still goes
                    // out without them.
                    errorLog(e)
                }
                val response: Response = try {
                    chain.proceed(request)
                } catch (e: Exception) {
                    errorLog(e)
                    // Network errors are logged and rethrown so the caller's error path still sees
                    // them.
                    throw e
                }
                val responseBody = response.body!!
                val contentLength = responseBody.contentLength()

                // Peek at the JSON body to react to the server's status code
                try {
                    if (!response.promisesBody()) {
                        return response
                    }
                    if (bodyHasUnknownEncoding(response.headers)) {
                        return response
                    }
                    val source = responseBody.source()
                    // Requesting Long.MAX_VALUE buffers the whole body in memory, which the later
                    // clone reads from.
                    source.request(java.lang.Long.MAX_VALUE)
                    val buffer = source.buffer
                    if (!isProbablyUtf8(buffer)) {
                        return response
                    }
                    var charset: Charset = UTF_8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF_8) ?: UTF_8
                    }
                    // Only a declared length of 0 skips parsing; an unknown length (-1) is still
                    // read.
                    if (contentLength != 0L) {
                        // Reading a clone leaves the source buffer intact for whoever consumes the
                        // body next.
                        val resp = buffer.clone().readString(charset)
                        val resultEntity = JSON.parseObject(resp)
                        if (resultEntity != null) {
                            responseIntercept(resultEntity.getIntValue("code"))
                        }
                    }
                } catch (e: Exception) {
                    // Parse errors, such as a body that is not JSON, are logged and the response
                    // is returned unchanged.
                    errorLog(e)
                }
                return response
            }
        }
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing Content-Encoding header counts as known; only identity and gzip are accepted
        // besides that.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    private fun getToken(): String? {
        // Prefers the in-memory token and falls back to the stored preference; when both are null
        // the header is sent empty.
        return Core.token() ?: SPUtil.getString("KEY_CORE_TOKEN", null)
    }

    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Checks at most 16 code points within the first 64 bytes; any non-whitespace control
            // character, such as NUL, marks the body as binary.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multibyte character cut off at the 64-byte limit ends up here and counts as not
            // UTF-8.
            return false
        }
    }

    override fun model(): Class<ServiceAPI> {
        return ServiceAPI::class.java
    }

    // 401: login expired, clear the session and go to the login page
    open fun responseIntercept(code: Int) {
        // Any other code is ignored here; subclasses can override this to react to more codes.
        if (code == 401) {
            Core.updateUserInfo(null)
            Core.updateToken(null)
            val activity = ZxActivityTool.currentActivity()
            activity.startPage(WxLoginActivity::class.java)
        }
    }

}
