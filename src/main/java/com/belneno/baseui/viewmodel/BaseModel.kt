/*
 * Base ViewModel that gets a service object of type T from RetrofitUtils and runs suspend work on
 * the IO dispatcher in viewModelScope. The subclass supplies the base URL, the API class, an
 * optional interceptor and a timeout. Failures are logged and the exception is passed to a caller
 * callback on the main thread.
 */
package com.belneno.baseui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belneno.common.http.RetrofitUtils
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor

/**
 * ViewModel基类
 */
abstract class BaseModel<T> : ViewModel() {
    /**
     * Set during construction, so the overridden baseURL, model, customizeInterceptor and timeout
     * run before the subclass's own properties are initialised; they must not read subclass state.
     */
    var api: T = api()

    private fun api(): T {
        return RetrofitUtils.getRetrofit(
            baseURL(),
            model(),
            customizeInterceptor(),
            timeout()
        )
    }

    // 基础URL
    abstract fun baseURL(): String

    // 自定义拦截器
    open fun customizeInterceptor(): Interceptor? {
        return null
    }

    // 超时时间
    open fun timeout(): Long {
        return 10
    }

    // api类
    abstract fun model(): Class<T>

    fun launchInIO(
        error: suspend (Exception) -> Unit = {},
        io: suspend () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                io()
            } catch (e: Exception) {
                debugLog(this@BaseModel.javaClass.name)
                errorLog(e, "launchInIO=====>")
                // The error callback runs on Main so it can update UI-bound state.
                withContext(Dispatchers.Main) {
                    error(e)
                }
            }
        }
    }

    /**
     * Works like launchInIO, but the block comes first and the error handler is not a suspend
     * function.
     */
    fun withIO(io: suspend () -> Unit, error: (Exception) -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                io()
            } catch (e: Exception) {
                debugLog(this@BaseModel.javaClass.name)
                errorLog(e, "withIO")
                withContext(Dispatchers.Main) {
                    error(e)
                }
            }
        }
    }
}
