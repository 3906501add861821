/*
 * Chooses the gateway base URL. A host stored in the local cache under CACHE_KEY wins; otherwise
 * RELEASE_HOST is used.
 */
package com.belneno.dywallpaper.manager

import com.belneno.common.Global
import com.belneno.common.log.debugLog

object EnvironmentManager {
    const val RELEASE_HOST = "http://gateway.app-host.example/user/"
    const val TEST_HOST = "http://gateway.app-host.example/user/"

    const val CACHE_KEY = "ENVIRONMENT_MANAGER_HOST"

    /**
     *  获取域名
     */
    fun getHost(): String {
        debugLog("----getHost BuildConfig DEBUG is false cache url is ${Global.getLocalCache(CACHE_KEY, String::class.java)}")
        return Global.getLocalCache(CACHE_KEY, String::class.java) ?: RELEASE_HOST
    }

    /**
     * 设置域名 并且保存到本地
     */
    fun setHost(host: String){
        // Nothing is held in memory here, so the next getHost call returns this value.
        Global.putLocalCache(CACHE_KEY, host)
    }
}
