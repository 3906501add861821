/*
 * Drives one payment for an order object, choosing Alipay, WeChat Pay or no payment from the
 * order's fields and reporting back through two callbacks. pay stores the callbacks, then either
 * finishes inside the Alipay result lambda or waits for a WeChat result that EventBus delivers to
 * onMsg as an EventMsg. For WeChat the instance stays registered from the launch until the first
 * such result message arrives.
 */
package com.belneno.dywallpaper.tool

import android.app.Activity

import com.alibaba.fastjson2.JSONObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.belneno.baseui.dialog.InfoDialog
import com.belneno.common.log.errorLog
import com.belneno.dywallpaper.entity.EventMsg
import com.belneno.dywallpaper.enums.PayType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class V2PayTool(private val orderInfo: JSONObject) {

    /**
     * No-op defaults mean that an event arriving before pay calls nothing.
     */
    private var onPayComp = {}
    private var onCancelPay = {}

    fun pay(activity: Activity, onPayComp: () -> Unit, onCancelPay: () -> Unit) {
        this.onPayComp = onPayComp
        this.onCancelPay = onCancelPay
        val tradeInfo = orderInfo.getJSONObject("tradeInfo")
        // tripartiteTradeType takes priority, and payType is read only when it is missing.
        var payType = orderInfo.getObject("tripartiteTradeType", PayType::class.java)
        if (payType == null) payType = orderInfo.getObject("payType", PayType::class.java)
        // Web orders are checked first and only show a notice, and neither callback fires.
        if (orderInfo.getBooleanValue("webPay")) {//web支付
            InfoDialog(activity).setTitleText("提示")
                .setContentText("不支持跨设备支付，请取消订单或到原设备支付。")
                .show()
        } else if (payType == PayType.ALI_PAY) {//支付宝
            val orderStr = tradeInfo.getString("orderStr")
            PayTool.AliPay(activity, orderStr) {
                try {
                    // The raw result text is matched: resultStatus=6001 counts as a cancel, a
                    // "msg":"Success" fragment counts as completed, and any other result calls
                    // neither callback.
                    if (it.toString().contains("resultStatus=6001")) {
                        onCancelPay()
                    } else if (it.toString().contains("\"msg\":\"Success\"")) {
                        onPayComp()
                    }
                } catch (e: Exception) {
                    errorLog(e)
                }
            }
        } else if (payType == PayType.WECHAT_PAY) {//微信
            // Registering before the WeChat call ensures onMsg is subscribed by the time the
            // result event is posted.
            EventBus.getDefault().register(this)
            val sign = tradeInfo.getString("sign")
            val prepayId = tradeInfo.getString("prepayId")
            val nonceStr = tradeInfo.getString("nonceStr")
            val timestamp = tradeInfo.getString("timestamp")
            PayTool.payWechat(activity, sign, prepayId, nonceStr, timestamp)
        } else {
            // Any other or missing pay type is treated as already paid.
            onPayComp()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: EventMsg) {
        // Runs on the main thread. Error codes other than OK and user cancel call neither
        // callback, but the instance unregisters after any WeChat result.
        if (msg.msg == EventMsg.MSG_WX_RESULT) {
            val resp = msg.obj as BaseResp
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> onPayComp()

                BaseResp.ErrCode.ERR_USER_CANCEL -> onCancelPay()
            }
            EventBus.getDefault().unregister(this)
        }
    }

}
