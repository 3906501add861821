/*
 * Holds one lazily built, app-wide cached thread pool: idle threads are reused, and new ones start
 * when all are busy.
 */
package com.belneno.common.thread

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 全局线程池
 */
class ThreadPoolManager private constructor() {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun <T> submit(task: Callable<T>): Future<T> = executor.submit(task)

    fun invokeTask(task: Runnable) = executor.execute(task)

    companion object {
        // lazy's default mode is synchronized, so concurrent first calls get one instance.
        private val manager by lazy { ThreadPoolManager() }

        @JvmStatic
        fun getInstance(): ThreadPoolManager = manager
    }
}
