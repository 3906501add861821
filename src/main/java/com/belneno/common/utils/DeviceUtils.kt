/*
 * Reads display size, model and identifier strings for the running device.
 */
package com.belneno.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings

/**
 * 设备信息
 */
object DeviceUtils {
    val deviceWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    val deviceHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    val phoneModel: String get() = Build.MODEL

    /**
     * Settings can return null, which becomes an empty string here.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPhoneDetail(): String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"
}
