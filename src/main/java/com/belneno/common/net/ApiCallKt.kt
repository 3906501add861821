/*
 * Runs a suspending call on the IO dispatcher and returns its result, or null if it throws.
 */
@file:JvmName("ApiCallKt")

package com.belneno.common.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络任务
 */
suspend inline fun <T> apiCall(crossinline call: suspend CoroutineScope.() -> T): T? {
    return withContext(Dispatchers.IO) {
        try {
            call()
        } catch (e: Throwable) {
            e.printStackTrace()
            // Every failure is logged and becomes null, so a null result can also mean the call
            // itself returned null.
            null
        }
    }
}
