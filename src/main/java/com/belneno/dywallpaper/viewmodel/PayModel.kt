/*
 * Runs the purchase flows for VIP and wallpapers. Third-party payments go through requestPay,
 * which posts an order to api.pay and hands the returned JSON to V2PayTool. Gold-coin and coupon
 * purchases go through requestAssetPay, which posts to api.assetPay and needs no extra step on the
 * device. Both helpers run the network call inside withIO, switch to Dispatchers.Main before
 * calling back, and report a thrown error as code -1. The public methods add an InfoDialog on
 * server failure and map each outcome to the caller's onPayComp or onPayFail.
 */
package com.belneno.dywallpaper.viewmodel

import android.app.Activity

import com.alibaba.fastjson2.JSONObject
import com.belneno.baseui.dialog.InfoDialog
import com.belneno.dywallpaper.config.Config
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.tool.V2PayTool

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayModel : ServiceAPIViewModel() {

    /**
     * Reports success from the response status alone and ignores response.data, because an asset
     * payment needs nothing further from the server.
     */
    private fun requestAssetPay(
        payType: PayType,
        wallpaperId: String,
        payTarget: PayTarget,
        success: () -> Unit,
        fail: (code: Int, message: String?) -> Unit,
    ) {
        withIO({
            val json = JSONObject()
            json.put("userAssetPayType", payType)
            json.put("payTarget", payTarget)
            json.put("targetId", wallpaperId)
            val response = api.assetPay(json)
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    success()
                } else {
                    fail(response.code, response.message)
                }
            }
        }, {
            // Code -1 marks an error raised inside the withIO block itself, apart from server
            // codes and the code 0 used for a cancelled payment.
            fail(-1, it.message)
        })
    }

    private fun requestPay(
        payType: PayType,
        wallpaperId: String,
        payTarget: PayTarget,
        success: (jsonObject: JSONObject) -> Unit,
        fail: (code: Int, message: String?) -> Unit,
    ) {
        withIO({
            val json = JSONObject()
            // Only WECHAT_PAY gets the appId field; GIFT_WECHAT is sent without it.
            if (payType == PayType.WECHAT_PAY) {
                json.put("appId", Config.WX_APP_ID)
            }
            json.put("tripartiteTradeType", payType)
            json.put("payTarget", payTarget)
            json.put("targetId", wallpaperId)
            val response = api.pay(json)
            withContext(Dispatchers.Main) {
                // A successful status with null data still goes to fail, with the response's own
                // code, so success always gets a non-null object.
                if (response.isSuccess() && response.data != null) {
                    success(response.data!!)
                } else {
                    fail(response.code, response.message)
                }
            }
        }, {
            fail(-1, it.message)
        })
    }

    /**
     * Sends any payType straight to requestPay, with no split between third-party and asset types
     * as buyWallpaper has.
     */
    fun buyVip(
        activity: Activity,
        payType: PayType,
        wallpaperId: String,
        payTarget: PayTarget,
        onPayComp: (message: String) -> Unit,
        onPayFail: (code: Int, message: String?) -> Unit,
    ) {
        requestPay(
            payType,
            wallpaperId,
            payTarget,
            {
                val v2PayTool = V2PayTool(it)
                v2PayTool.pay(
                    activity,
                    {
                        onPayComp("支付成功")
                    },
                    {
                        // The second V2PayTool callback is reported as a cancellation with code 0.
                        onPayFail(0, "支付已取消")
                    }
                )
            },
            { code, message ->
                if (message != null) {
                    // The dialog only appears when the server gave a message, but onPayFail runs
                    // in both cases.
                    InfoDialog(activity).setTitleText("小提示").setContentText(message).show()
                }
                onPayFail(code, message)
            },
        )
    }

    fun buyWallpaper(
        activity: Activity,
        payType: PayType,
        wallpaperId: String,
        payTarget: PayTarget,
        onGetTradeNo: (tradeNo: String) -> Unit,
        onPayComp: (message: String) -> Unit,
        onPayFail: (code: Int, message: String?) -> Unit,
    ) {
        // Types not listed here fall into the empty else branch, where no request is made and no
        // callback is ever called.
        when (payType) {
            PayType.WECHAT_PAY, PayType.ALI_PAY, PayType.GIFT_ALI_PAY, PayType.GIFT_WECHAT -> {
                requestPay(
                    payType,
                    wallpaperId,
                    payTarget,
                    {
                        // The outTradeNo is passed on before V2PayTool starts, so the caller gets
                        // it even if the payment is later cancelled.
                        onGetTradeNo(it.getString("outTradeNo"))
                        val v2PayTool = V2PayTool(it)
                        v2PayTool.pay(
                            activity,
                            {
                                onPayComp("支付成功")
                            },
                            {
                                onPayFail(0, "支付已取消")
                            }
                        )
                    },
                    { code, message ->
                        if (message != null) {
                            InfoDialog(activity).setTitleText("小提示").setContentText(message).show()
                        }
                        onPayFail(code, message)
                    },
                )
            }

            PayType.GOLD_COIN, PayType.EXPERIENCE_COUPON -> {
                requestAssetPay(
                    payType,
                    wallpaperId,
                    payTarget,
                    {
                        // Picks the success text by asset type: gold coins give a purchase message
                        // and coupons give a coupon-used message.
                        if (PayType.GOLD_COIN == payType) {
                            onPayComp("购买成功！")
                        } else {
                            onPayComp("体验券使用成功！")
                        }
                    },
                    { code, message ->
                        if (message != null) {
                            InfoDialog(activity).setTitleText("小提示").setContentText(message).show()
                        }
                        onPayFail(code, message)
                    }
                )
            }

            else -> {}
        }
    }
}
