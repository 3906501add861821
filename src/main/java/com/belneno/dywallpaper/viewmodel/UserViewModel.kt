/*
 * Wraps the user-account requests of the inherited api: fetching the profile, logging out and
 * cancelling the account. Results reach callers either through callbacks switched to the main
 * thread or through LiveData. getUserInfo also stores the fetched profile in Core before its
 * success callback runs.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson2.JSONObject
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.entity.Userinfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserViewModel : ServiceAPIViewModel() {


    /**
     * 注销 livedata
     */
    var logoutResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 注销
     */
    var zhuxiaoResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获取用户信息
     */
    fun getUserInfo(onSuccess: (Userinfo) -> Unit = {}, onErr: (code: Int, msg: String?) -> Unit = { _, _ -> }) {
        withIO(
                {
                    val response = api.getUserInfo()
                    // The response is handled on Dispatchers.Main so the callbacks can touch UI
                    // directly.
                    withContext(Dispatchers.Main) {
                        if (response.isSuccess()) {
                            // Core is updated even when data is null, but onSuccess runs only for
                            // non-null data, so a successful response without data calls neither
                            // callback.
                            Core.updateUserInfo(response.data)
                            response.data?.let {
                                onSuccess(it)
                            }
                        } else {
                            onErr.invoke(response.code, response.message)
                        }
                    }
                }, {
            // A thrown error is reported with code -1 and the throwable's message.
            onErr.invoke(-1, it.message)
        }
        )
    }

    /**
     * 注销登录
     */
    fun logout() {
        launchInIO({
            // This block only reports failure, so observers see false for both a thrown error and
            // an unsuccessful response.
            logoutResult.postValue(false)
        }, {
            if (api.logout().isSuccess()) {
                logoutResult.postValue(true)
            } else {
                logoutResult.postValue(false)
            }
        }
        )

    }

    override fun onCleared() {
        super.onCleared()
    }


    /**
     * 注销账号，结果在主线程回调
     */
    fun zhuxiao(code: String? = "", onResult: (isSuccess: Boolean) -> Unit) {
        launchInIO({
            withContext(Dispatchers.Main) {
                onResult.invoke(false)
            }
        }, {
            val json = JSONObject()
            // The code goes into the JSON body under the key "code".
            json["code"] = code
            if (api.zhuxiao(json).isSuccess()) {
                withContext(Dispatchers.Main) {
                    onResult.invoke(true)
                }
            } else {
                // The failure block and both response branches all answer onResult on the main
                // thread.
                withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            }
        })
    }

}
