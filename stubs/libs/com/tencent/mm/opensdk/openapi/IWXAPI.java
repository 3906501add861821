// Stand-in for the WeChat OpenSDK (talks only to the WeChat app, which cannot run here): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** WeChat answers later, through the app's wxapi activities. */
    boolean sendReq(BaseReq req);

    /** Turns an answer delivered to a wxapi activity back into a response for the handler; false if the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
