/*
 * Receives results from background image loads started for the page and turns them into JsResponse
 * messages sent through host. Kind 0 finishes a save. Kind 1 is the first stage of code scanning
 * and starts a second load with a kind-2 handler. Any other kind reports the scanned text.
 */
package app.bridge;

import app.callback.MessageCallback;
import app.model.ResultMessage;
import app.taldazo.ImageLoadRunnable;
import app.taldazo.ImageUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class ResultHandler implements MessageCallback {
    public final int kind;
    public final PendingPostQueue host;

    public ResultHandler(PendingPostQueue pendingPostQueue, int kind) {
        this.kind = kind;
        this.host = pendingPostQueue;
    }

    @Override
    public final void handleResult(Object result) {
        JsResponse jsResponse;
        PendingPostQueue pendingPostQueue = this.host;
        switch (this.kind) {
            case 0:
                ResultMessage resultMessage = (ResultMessage) result;
                pendingPostQueue.getClass();
                jsResponse = new JsResponse(0);
                jsResponse.code =  resultMessage.getCode();
                jsResponse.data = resultMessage.getData();
                jsResponse.msg = resultMessage.getMessage();
                // Only on code 200 is data read as a file path and saved to the gallery through
                // the Activity in host.extra; the page gets the response whatever the code.
                if(resultMessage.getCode()==200){
                    File file = new File((String) resultMessage.getData());
                    ImageUtils2.saveImageToGallery((Activity)pendingPostQueue.extra,file);
                }
                pendingPostQueue.sendResponse(jsResponse);
                break;
            case 1:
                ResultMessage resultMessage2 = (ResultMessage) result;
                pendingPostQueue.getClass();
                // On success no reply is sent yet, because the kind-2 handler of the second load
                // answers the page instead.
                if(resultMessage2.getCode()==200){
                    String url =(String) resultMessage2.getData();
                    ResultHandler handler = new ResultHandler(pendingPostQueue,2);
                    Context context = ImageUtils2.context;
                    new Thread(new ImageLoadRunnable(url, handler, 1)).start();
                }else{
                    jsResponse = new JsResponse(0);
                    jsResponse.code =  resultMessage2.getCode();
                    jsResponse.msg = "图片加载失败";
                    pendingPostQueue.sendResponse(jsResponse);
                }
                break;
            default:
                String str = (String) result;
                pendingPostQueue.getClass();
                jsResponse = new JsResponse(0);
                // Null or empty text is sent as code 10002 with no data; the message text is the
                // same for both outcomes.
                if (TextUtils.isEmpty(str)) {
                    jsResponse.code =  10002;
                } else {
                    jsResponse.code = 200;
                    jsResponse.data = str;
                }
                jsResponse.msg = "识别成功";
                pendingPostQueue.sendResponse(jsResponse);
                break;
        }
    }
}
