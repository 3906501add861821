/*
 * Resolves the install channel number from OpenInstall install data and hands it to callers. The
 * outcome is cached in two fields for the life of the process.
 */
package com.belneno.dywallpaper.manager

import com.alibaba.fastjson2.JSON
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog

object ChannelManager {

    private var initComplete = false

    private var channelCode: Int? = null

    fun getChannel(result:(Int?)-> Unit) {
        // Once a result is cached, later calls answer at once, even when the cached code is null.
        if (initComplete) {
            result.invoke(channelCode)
            return
        }
        //获取OpenInstall的安装携带数据
        OpenInstall.getInstall(object : AppInstallAdapter() {
            override fun onInstall(appData: AppData) {
                try {
                    //获取渠道数据
                    debugLog("getInstall : installData = $appData", "OpenInstall")
                    val code: String? = JSON.parseObject(appData.data)?.getString("code")
                    // For example, data {"code":"12"} yields 12, while a missing or non-numeric
                    // code yields null.
                    channelCode = code?.toIntOrNull()
                } catch (e: Exception) {
                    errorLog(e,"getInstall")
                } finally {
                    debugLog("------into finally-----OpenInstall result ")
                    // This is set in finally so that a parse failure still caches null and the
                    // callback always fires.
                    initComplete = true
                    result(channelCode)
                }
            }
        })
    }

}
