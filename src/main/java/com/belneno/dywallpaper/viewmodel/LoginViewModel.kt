/*
 * Logs a user in by sending the phone, password, configured app id and device details to the
 * account login API. On success it stores the returned user info and token, then calls success;
 * otherwise it passes the server's code and message to fail.
 */
package com.belneno.dywallpaper.viewmodel

import com.alibaba.fastjson2.JSONObject
import com.belneno.common.Global
import com.belneno.common.log.debugLog
import com.belneno.common.utils.DeviceUtils
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel : ServiceAPIViewModel() {

    fun login(phone:String,
              pwd:String,
              inviteId:Int?,
              success:()->Unit,
              fail:(Int,String)->Unit){
        // An exception handed to this first lambda is reported as code -1, with an empty string
        // when the exception has no message.
        launchInIO({ e -> fail(-1, e.message ?: "") }, {
            val json=JSONObject()
            json["account"]=phone
            json["password"]=pwd
            json["appId"]= Config.WX_APP_ID
            json["deviceInfo"]=DeviceUtils.getPhoneDetail()
            json["deviceId"]=DeviceUtils.getAndroidId(Global.applicationContext)
            val resut = api.accountLogin(json)
            // callbacks run on the main thread
            withContext(Dispatchers.Main){
                if (resut.isSuccess()){
                    // User info is stored before the token; when data is null, null reaches both
                    // update calls.
                    Core.updateUserInfo(resut.data)
                    debugLog("======token si ")
                    Core.updateToken(resut.data?.token)
                    success()
                }else{
                    fail(resut.code,resut.message ?: "")
                }
            }
        })

    }
}
