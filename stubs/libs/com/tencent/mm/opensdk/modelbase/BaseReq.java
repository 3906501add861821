// Stand-in for the WeChat OpenSDK (talks only to the WeChat app, which cannot run here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
