/*
 * Lifecycle observer that, on every ON_RESUME, requests fresh user info and asset data and routes
 * the results into the account-name, receiver-name and balance states through UserInfoCallback and
 * AssetCallback; other events are only logged.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.viewmodel.AssetViewModel
import com.belneno.dywallpaper.viewmodel.UserViewModel

class WithDrawObserver(
    private val aliAccountName: MutableState<String>,
    private val wechatReceiverName: MutableState<String>,
    private val yue: MutableState<Float>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        debugLog("----event is $event")
        if (event == Lifecycle.Event.ON_RESUME){
            //重新请求用户信息
            debugLog("-----toGetUserInfo----")
            // New view model instances are created on each resume; the callbacks carry the states
            // they update.
            val userViewModel = UserViewModel()
            userViewModel.getUserInfo(
                UserInfoCallback(aliAccountName, wechatReceiverName)
            )
            AssetViewModel().updateAsset(AssetCallback(yue))
        }
    }
}
