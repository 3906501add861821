/*
 * Fetches remote configuration groups from the service API in background coroutines and caches
 * their values in SPUtil preferences under fixed keys, then notifies callers. getConfig requests
 * four groups one after another and calls back only when the OSS group has data. getLoginConfig
 * and getShareConfig each fetch one group and call back only after a successful response.
 */
package com.belneno.dywallpaper.viewmodel

import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.entity.ShareConfig
import com.belneno.dywallpaper.preference.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigViewModel : ServiceAPIViewModel() {

    /**
     * The four requests run strictly in sequence in one coroutine, and the callback is invoked
     * without a dispatcher switch, unlike getLoginConfig.
     */
    fun getConfig(callback: () -> Unit) {
        launchInIO {
            val payConfig = api.getConfig("WithdrawConfig")
            debugLog("----payConfig is $payConfig i  ${payConfig.data?.withdrawLogHighlightText}")
            // When data is null, null is passed to SPUtil for each of these four keys.
            SPUtil.putString("min_money", payConfig.data?.minMoney)
            SPUtil.putString("alipay_money", payConfig.data?.aLiPayMaxMoney)
            SPUtil.putString("wechatpay_money", payConfig.data?.weChatPayMaxMoney)
            SPUtil.putString("heightlight", payConfig.data?.withdrawLogHighlightText)

            debugLog("-----payConfig heightLight content is ${payConfig.data?.withdrawLogHighlightText}")

            val shareConfig = api.getConfig("UserShareConfig")
            // Missing fields are stored as empty strings rather than skipped.
            shareConfig?.let {
                SPUtil.putString("reward_url", shareConfig.data?.pageRewardRule ?: "")
                SPUtil.putString("reward_rule", shareConfig.data?.pageRule ?: "")
            }

            val tripartiteConfig = api.getConfig("TripartiteTradeSwitchConfig")
            tripartiteConfig?.let {
                // Any missing switch is stored as false, so a partial response turns that channel
                // off.
                SPUtil.putBoolean("pay_wechat", tripartiteConfig.data?.payWeChatPaySwitch ?: false)
                SPUtil.putBoolean("pay_ali", tripartiteConfig.data?.payAliPaySwitch ?: false)
                SPUtil.putBoolean(
                    "withdraw_wechat",
                    tripartiteConfig.data?.withdrawWeChatPaySwitch ?: false
                )
                SPUtil.putBoolean(
                    "withdraw_ali",
                    tripartiteConfig.data?.withdrawAliPaySwitch ?: false
                )
            }

            val result = api.getConfig("OssConfig")
            // If imgBaseUrl is null, image_pre keeps its old value, but the callback still runs.
            result.data?.let {
                debugLog("----imageBaseUrl is ${result.data!!.imgBaseUrl}")
                it.imgBaseUrl?.let { it1 -> SPUtil.putString("image_pre", it1) }
                callback()
            }
            println("------getConfig result is $result")
        }
    }

    fun getLoginConfig(onSuccess: (isSwitch:Boolean) -> Unit) {
        withIO({
            val result = api.getConfigV2("LoginConfig")
            if (result.isSuccess() && result.data != null) {
                // An absent key yields false; failed calls and null data leave account_login
                // unchanged and never call onSuccess.
                val isSwitch = result.data!!.getBooleanValue("accountLoginSwitch",false)
                SPUtil.putBoolean("account_login", isSwitch)
                withContext(Dispatchers.Main) {
                    onSuccess(isSwitch)
                }
            }
        }) {
            // errors are ignored
        }
    }


    fun getShareConfig(onSuccess: (data:ShareConfig) -> Unit) {
        launchInIO {
            val shareConfigResponse = api.shareConfig()
            println("------getShareConfig result is $shareConfigResponse")
            if (shareConfigResponse.isSuccess()) {
                // Both keys are written even when data is null, but onSuccess fires only when data
                // exists.
                SPUtil.putString("shareUrl", shareConfigResponse.data?.shareUrl ?: "")
                SPUtil.putString("shareCode", shareConfigResponse.data?.shareCode ?: "")
                shareConfigResponse.data?.let {
                    onSuccess(it)
                }
            }
        }
    }
}
