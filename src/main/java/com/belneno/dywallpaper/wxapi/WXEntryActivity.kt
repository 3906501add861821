/*
 * An activity whose only job is to pass WeChat's result intent to the IWXAPI held in WxApiHolder,
 * and then close itself. That API parses the intent and calls back onReq or onResp.
 */
package com.belneno.dywallpaper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.thread.WxApiHolder
import com.belneno.dywallpaper.entity.EventMsg
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat answers sign-in and share requests here. A sign-in answer goes to WxResultSubscriber as
 * EventMsg.MSG_WX_RESULT; a share answer has no listener and is dropped, so V2PayTool, which reads
 * any MSG_WX_RESULT as its payment's, never sees it.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If WxApiHolder.wxApi is null, the intent is ignored and the activity still finishes.
        WxApiHolder.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Calling setIntent keeps getIntent pointing at the newest result before it is handled.
        setIntent(intent)
        WxApiHolder.wxApi?.handleIntent(intent, this)
        finish()
    }

    /**
     * Requests that start from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(EventMsg(EventMsg.MSG_WX_RESULT, resp))
        }
    }
}
