/*
 * Holds the flag that routes the log helpers to BuglyLog.
 */
package com.belneno.common.log

/**
 * Log工具
 */
object LogTool {
    var isInit = false
}
