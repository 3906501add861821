// Stand-in for the WeChat OpenSDK (talks only to the WeChat app, which cannot run here): text to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
