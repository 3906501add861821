package com.belneno.dywallpaper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.thread.WxApiHolder
import com.belneno.dywallpaper.entity.EventMsg
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat answers payment requests here; the answer goes to V2PayTool as EventMsg.MSG_WX_RESULT.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxApiHolder.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WxApiHolder.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        EventBus.getDefault().post(EventMsg(EventMsg.MSG_WX_RESULT, resp))
    }
}
