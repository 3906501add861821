/*
 * Each call builds a fresh OkHttp client whose connect, read and write timeouts all use the given
 * seconds, then a Retrofit instance that creates the cls service.
 */
package com.belneno.common.http

import com.belneno.common.http.converter.FastJsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit 构建工具：请求和响应都经 fastjson2 转换
 */
object RetrofitUtils {
    fun <T> getRetrofit(url: String, cls: Class<T>, interceptor: Interceptor? = null, timeout: Long = 10): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
        // An application-level interceptor sees each call once, before redirects and retries.
        if (interceptor != null) client.addInterceptor(interceptor)
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client.build())
            .addConverterFactory(FastJsonConverterFactory())
            .build()
            .create(cls)
    }
}
