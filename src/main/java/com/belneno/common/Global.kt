package com.belneno.common

import android.content.Context
import android.os.Handler
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.belneno.common.thread.ThreadPoolManager

/**
 * Process-wide holder; init must run before exeMain or the cache file is touched, since handler
 * and applicationContext are lateinit and throw if read first.
 */
object Global {
    const val PREFERENCES = "GLOBAL_CACHE"
    private lateinit var handler: Handler                   //主线程Handler
    private var cache: JSONObject = JSONObject()            //全局缓存

    lateinit var applicationContext: Context                //app全局Context
    var debug: Boolean = true                               //是否为测试环境


    //在主线程延迟执行
    fun exeMain(delay: Long = 0, exe: () -> Unit) {
        handler.postDelayed({ exe() }, delay)
    }

    //获取本地缓存
    private fun getLocalData() {
        val sp = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val str = sp.getString("cache", "")
        // Read before init returns, so the settings read right after it (the host) are the stored
        // ones; a missing or empty stored string falls back to an empty object.
        cache = JSON.parseObject(str) ?: JSONObject()
    }

    //保存缓存
    @Synchronized
    private fun saveLocalData() {
        // The lock only covers submitting the task; the serialization itself runs later on a pool
        // thread and writes whatever the cache holds at that moment.
        ThreadPoolManager.getInstance().submit {
            val sp = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val edit = sp.edit()
            edit.putString("cache", JSON.toJSONString(cache))
            edit.apply()
            sp
        }
    }

    //清理单个缓存
    fun cleanLocalCache(key: String) {
        // Removing an absent key still rewrites the whole stored cache.
        cache.remove(key)
        saveLocalData()
    }

    //获取本地缓存
    fun <T> getLocalCache(key: String, clazz: Class<T>): T? = cache.getObject(key, clazz)

    //设置本地缓存
    fun putLocalCache(key: String, obj: Any) {
        // Same key overwrites the previous value; every put rewrites the whole cache to
        // preferences.
        cache.put(key, obj)
        saveLocalData()
    }

    fun init(applicationContext: Context, debug: Boolean = true) {
        this.applicationContext = applicationContext
        this.debug = debug
        // Posting through the main looper lets exeMain be called from any thread.
        this.handler = Handler(this.applicationContext.mainLooper)
        getLocalData()
    }

}
