/*
 * Unlike its parent, onResp here posts every response type without filtering. Whatever WeChat
 * delivers to this activity therefore reaches MSG_WX_RESULT subscribers.
 */
package com.belneno.dywallpaper.wxapi

import com.belneno.dywallpaper.entity.EventMsg
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * WeChat answers payment requests here (handled as in WXEntryActivity); the answer goes to V2PayTool as
 * EventMsg.MSG_WX_RESULT.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp) {
        EventBus.getDefault().post(EventMsg(EventMsg.MSG_WX_RESULT, resp))
    }
}
