/*
 * Receives messages from page JavaScript through sendMsg, maps the message name to an action
 * number, then carries it out through host. The actions are closing the Activity held in
 * host.extra, opening a link, starting a background image load whose ResultHandler later answers
 * the page, or sending device info back at once. Any failure, including malformed JSON in obj, is
 * logged and never reaches the page.
 */
package app.bridge;

import R.Logger;
import app.taldazo.ImageLoadRunnable;
import app.taldazo.ImageUtils2;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public final class JsBridge {
    /**
     * Must be set before the page calls sendMsg, and its extra field must hold the Activity.
     */
    public PendingPostQueue host;

    @JavascriptInterface
    public void sendMsg(String msg, String obj) {
        if (msg == null) {
            return;
        }
        int i = 0;
        try {
            String logText = "sendMsg========>msg:" + msg + "   obj:" + obj;
            String logTag = Logger.tag;
            if (logText != null) {
                Logger.log('i', logTag, logText.toString());
            }
            // A null obj leaves jSONObject null, so the url-based actions end in the catch below,
            // which only logs.
            JSONObject jSONObject = obj != null ? new JSONObject(obj) : null;
            switch (msg) {
                case "CLOSE_WINDOW":
                    break;
                case "OPEN_EXTERNAL_LINK":
                    i = 1;
                    break;
                case "SAVE_IMAGE":
                    i = 2;
                    break;
                case "SCAN_CODE":
                    i = 3;
                    break;
                case "DEVICE_INFO":
                    i = 4;
                    break;
                // Unknown names map to -1, which matches no case below, so the message is ignored
                // after logging.
                default:
                    i = -1;
                    break;
            }
            PendingPostQueue pendingPostQueue = this.host;
            switch (i) {
                case 0:
                    ((Activity) pendingPostQueue.extra).finish();
                    break;
                case 1:
                    pendingPostQueue.getClass();
                    ImageUtils2.openLink((Activity) pendingPostQueue.extra, jSONObject.getString("url"));
                    break;
                case 2:
                    pendingPostQueue.getClass();
                    String saveUrl = jSONObject.getString("url");
                    // Handler kind 0 saves the returned file path to the gallery; the load runs on
                    // its own thread, so sendMsg returns at once.
                    ResultHandler saveHandler = new ResultHandler(pendingPostQueue, 0);
                    Context saveContext = ImageUtils2.context;
                    new Thread(new ImageLoadRunnable(saveUrl, saveHandler, 0)).start();
                    break;
                case 3:
                    pendingPostQueue.getClass();
                    String scanUrl = jSONObject.getString("url");
                    // Handler kind 1 starts a second load stage when this first one succeeds.
                    ResultHandler scanHandler = new ResultHandler(pendingPostQueue, 1);
                    Context scanContext = ImageUtils2.context;
                    new Thread(new ImageLoadRunnable(scanUrl, scanHandler, 0)).start();
                    break;
                case 4:
                    pendingPostQueue.sendDeviceInfo();
                    break;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
