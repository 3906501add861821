/*
 * Top-level log helpers that write only when Global.debug is true. They send to BuglyLog once
 * LogTool.isInit is set and to android.util.Log before that, log a null message as an empty
 * string, and turn the tag into a string through toTag.
 */
@file:JvmName("LogToolKt")

package com.belneno.common.log

import android.util.Log

import com.tencent.bugly.crashreport.BuglyLog
import com.belneno.common.Global

/**
 * 全局日志
 */

/**
 * 打印错误日志
 */
fun errorLog(msg: Exception?, tag: Any = "WALLPAPER_ERROR") {
    if (Global.debug) {
        // The flag is read on every call, so output moves to Bugly as soon as it is set.
        if (LogTool.isInit) {
            BuglyLog.e(tag.toTag(), msg?.toString() ?: "")
        } else {
            Log.e(tag.toTag(), msg?.toString() ?: "")
        }
    }
}

/**
 * 打印错误日志
 */
fun errorLog(msg: Any?, tag: Any = "WALLPAPER_ERROR") {
    if (Global.debug) {
        if (LogTool.isInit) {
            BuglyLog.e(tag.toTag(), msg?.toString() ?: "")
        } else {
            Log.e(tag.toTag(), msg?.toString() ?: "")
        }
    }
}

/**
 * 打印 DEBUG 日志
 */
fun debugLog(msg: Any?, tag: Any = "WALLPAPER_DEBUG") {
    if (Global.debug) {
        if (LogTool.isInit) {
            BuglyLog.d(tag.toTag(), msg?.toString() ?: "")
        } else {
            Log.d(tag.toTag(), msg?.toString() ?: "")
        }
    }
}

/**
 * 打印INFO日志
 */
fun infoLog(msg: Any?, tag: Any = "WALLPAPER_INFO") {
    if (Global.debug) {
        if (LogTool.isInit) {
            BuglyLog.i(tag.toTag(), msg?.toString() ?: "")
        } else {
            Log.i(tag.toTag(), msg?.toString() ?: "")
        }
    }
}

/**
 * 转化为Tag
 */
fun Any.toTag(): String {

    // A String tag is kept as it is, and any other object gives its class simple name, so passing
    // an Activity instance tags the message with that Activity's class name.
    return when (this) {
        is String -> {
            this
        }

        else -> {
            this.javaClass.simpleName
        }
    }
}
