/*
 * A singleton whose init loads the saved JSON into the setting map once, on first access. A read
 * falls back to the enum entry's defValue when its key is absent. Every modifyItem writes the
 * whole map back out. Keys are enum names, so renaming an entry orphans its saved value.
 */
package com.telnetra.wallpaperservice

import android.content.Context
import com.alibaba.fastjson2.JSON
import com.belneno.common.Global

/**
 * Renderer settings, read by the wallpaper and changed by WallpaperSettingView; kept as JSON under
 * key "setting" of the GLOBAL_CACHE preferences (SaveLocalSettingLambda).
 */
object WallpaperSetting {
    enum class SettingItem(val title: String, val desc: String, val defValue: Any) {
        SETTING_ITEM_ZOOM("缩放", "壁纸画面的缩放比例", 1.0f),
        SETTING_ITEM_SPEED("偏移速度", "图层随手机倾斜移动的速度", 1.0f),
        SETTING_ITEM_4D_STRENGTH("4D强度", "4D景深效果的强度", 1.0f),
        SETTING_ITEM_ASYN_BUFFER("异步缓冲", "特效在异步缓冲中绘制", false),
        SETTING_ITEM_SCREEN_ANIMATION("亮屏动画", "亮屏时播放缩放动画", true),
        SETTING_ITEM_LOCK_FPS("限制帧率", "限制最高帧率以节省电量", false),
        SETTING_ITEM_FPS("显示帧率", "在壁纸上显示帧率", false)
    }

    val setting: HashMap<String, Any> = HashMap()

    init {
        Global.applicationContext.getSharedPreferences("GLOBAL_CACHE", Context.MODE_PRIVATE)
            .getString("setting", null)?.let { JSON.parseObject(it)?.let { saved -> setting.putAll(saved) } }
    }

    /**
     * The cast is unchecked. T must match the stored value's type, for example Float for
     * SETTING_ITEM_ZOOM's default, or a ClassCastException appears where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(item: SettingItem): T = (setting[item.name] ?: item.defValue) as T

    fun modifyItem(item: SettingItem, value: Any) {
        // Each change triggers a save; changes are not batched.
        setting[item.name] = value
        SaveLocalSettingLambda()
    }
}
