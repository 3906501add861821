package com.telnetra.wallpaperservice

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.alibaba.fastjson2.JSON
import com.belneno.common.Global

/**
 * Invoked by WallpaperSetting.modifyItem; serializes WallpaperSetting.setting to JSON under
 * key "setting" and returns the preferences.
 */
internal val SaveLocalSettingLambda = {
    val sharedPreferences: SharedPreferences = Global.applicationContext
        .getSharedPreferences("GLOBAL_CACHE", Context.MODE_PRIVATE)
    sharedPreferences.edit {
        // Reads the setting at call time, so each invocation saves the current value.
        val str = JSON.toJSONString(WallpaperSetting.setting)
        putString("setting", str)
    }
    sharedPreferences
}
