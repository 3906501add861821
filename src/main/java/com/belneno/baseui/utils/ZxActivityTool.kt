/*
 * Tracks live activities in one process-wide stack, so any code can reach the top one or close
 * them all and kill the process.
 */
package com.belneno.baseui.utils

import android.app.Activity
import android.content.Context
import android.os.Process
import java.util.Stack

/**
 * Activity 栈：APP 在每个 Activity 创建时压入、销毁时移除
 */
object ZxActivityTool {
    private val activityStack = Stack<Activity>()

    @JvmStatic
    fun pushActivity(activity: Activity) {
        activityStack.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    //栈顶（当前）Activity
    @JvmStatic
    fun currentActivity(): Activity = activityStack.lastElement()

    //结束所有 Activity 并退出进程
    @JvmStatic
    fun AppExit(context: Context) {
        // Finishes a copy of the stack, so removals made while finishing cannot disturb the loop.
        activityStack.toList().forEach { it.finish() }
        activityStack.clear()
        Process.killProcess(Process.myPid())
    }
}
