/*
 * Checks that Global's local cache is stored in shared preferences and reloaded by init after the
 * in-memory cache is emptied, and that a key removed with cleanLocalCache stays gone. The stored
 * copy is written asynchronously, so the test polls instead of reading right away.
 */
package com.belneno.common

import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson2.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalTest {
    /**
     * Polls every 10 ms for up to 5 s. A timeout returns silently, leaving the failure to the
     * assertions that follow.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /** The agreement gate and the host setting rely on the local cache outliving the process. */
    @Test
    fun localCacheSurvivesANewProcess() {
        val context = RuntimeEnvironment.getApplication()
        Global.init(context)
        Global.putLocalCache("ENVIRONMENT_MANAGER_HOST", "http://127.0.0.1:1/user/")
        Global.putLocalCache("gone", true)
        Global.cleanLocalCache("gone")
        val prefs = context.getSharedPreferences(Global.PREFERENCES, 0)
        // Waits until the stored "cache" string shows both the put and the later removal.
        waitFor { prefs.getString("cache", "")!!.contains("127.0.0.1") && !prefs.getString("cache", "")!!.contains("gone") }

        // a new process starts with an empty in-memory cache and reads the stored one back
        Global::class.java.getDeclaredField("cache").apply { isAccessible = true }.set(Global, JSONObject())
        Global.init(context)
        waitFor { Global.getLocalCache("ENVIRONMENT_MANAGER_HOST", String::class.java) != null }
        assertEquals("http://127.0.0.1:1/user/", Global.getLocalCache("ENVIRONMENT_MANAGER_HOST", String::class.java))
        assertNull(Global.getLocalCache("gone", Boolean::class.java))
    }
}
