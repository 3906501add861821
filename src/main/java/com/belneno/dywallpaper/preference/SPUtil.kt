/*
 * Wraps one private SharedPreferences file with a single editor built when the object initializes.
 * Every write, remove or clear commits synchronously. Getters return null only if the preferences
 * reference is null.
 */
package com.belneno.dywallpaper.preference

import android.content.Context
import android.content.SharedPreferences
import com.belneno.dywallpaper.APP

object SPUtil {

    /**
     * Read on first access to SPUtil, so APP.instance must already be set.
     */
    private val sharedPreferences: SharedPreferences? = APP.instance.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    /**
     * One editor is reused for all writes; each call commits its own change.
     */
    private val editor: SharedPreferences.Editor? = sharedPreferences?.edit()

    fun putInt(key: String, value: Int) {
        // commit() blocks the caller until the write finishes.
        editor?.putInt(key, value)?.commit()
    }

    fun putBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value)?.commit()
    }

    fun putString(key: String, value: String?) {
        editor?.putString(key, value)?.commit()
    }

    /**
     * 获取值
     */
    fun getInt(key: String, defaultValue: Int): Int? {
        return sharedPreferences?.getInt(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return sharedPreferences?.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences?.getString(key, defaultValue)
    }

    fun remove(key: String) {
        editor?.remove(key)?.commit()
    }

    fun clear() {
        // Removes every key in MyPrefs, not just those set through this object.
        editor?.clear()?.commit()
    }
}
