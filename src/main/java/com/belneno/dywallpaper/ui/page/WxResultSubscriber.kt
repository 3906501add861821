/*
 * Receives the WeChat authorisation result from EventBus on the main thread and turns a successful
 * code into an app login. It checks the event type, fetches the channel, then calls wxLogin. On
 * success it opens the main home page and finishes the login activity. On failure it shows the
 * error text. The loading flag it writes is the one the login page watches.
 */
package com.belneno.dywallpaper.ui.page

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.activity.MainHomeActivity
import com.belneno.dywallpaper.entity.EventMsg
import com.belneno.dywallpaper.manager.ChannelManager
import com.belneno.dywallpaper.viewmodel.WxLoginViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WxResultSubscriber(
        private val showLoading: MutableState<Boolean>,
        private val wxLoginModel: WxLoginViewModel,
        private val context: Activity
) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun result(msg: EventMsg) {
        if(msg.msg == EventMsg.MSG_WX_RESULT) {
            // For this message type, obj must be a SendAuth.Resp. Any other object throws a
            // ClassCastException here.
            val resp = msg.obj as SendAuth.Resp
            // Only errCode 0 continues. Any other code leaves the screen unchanged, with no dialog
            // and no toast.
            if(resp.errCode == 0) {
                // Loading is raised before the channel lookup, so the dialog covers both the
                // lookup and the login request.
                showLoading.value = true
                ChannelManager.getChannel {
                    wxLoginModel.wxLogin(resp.code, it, {
                        showLoading.value = false
                        context.startPage(MainHomeActivity::class.java)
                        // Finishing the login activity after opening home means Back does not
                        // return to it.
                        context.finish()
                    }, { _, msg ->
                        showLoading.value = false
                        context.showToast(msg)
                    })
                }
            }
        }
    }

}
