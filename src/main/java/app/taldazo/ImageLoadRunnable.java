/*
 * Does blocking work for one of two tasks off the main thread and posts the outcome to the main
 * looper of ImageUtils2.appContext. Task 0 downloads source through Downloader and hands the
 * callback a ResultMessage. On success that message has code 200 and the file's absolute path; on
 * an exception, TaskRunnable task 2 builds a code -1 message from it. Any other taskId decodes
 * source as a QR-code image with CodeUtils.parseQRCode and posts the text with ActionTask.
 * ImageUtils2.appContext must be set before run, since both branches use it.
 */
package app.taldazo;

import android.os.Handler;

import com.king.zxing.util.CodeUtils;
import com.belneno.android.sbz.sdk.download.library.Downloader;

import java.io.File;

import app.callback.MessageCallback;
import R.Logger;
import app.result.ResultMessage;

public final class ImageLoadRunnable implements Runnable {
    public final int taskId;
    public final String source;
    public final MessageCallback callback;

    public ImageLoadRunnable(String str, MessageCallback messageCallback, int i) {
        this.taskId = i;
        this.source = str;
        this.callback = messageCallback;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                String path = this.source;
                MessageCallback callback = this.callback;
                try {
                    File file = Downloader.with(ImageUtils2.appContext).load(path).download();
                    ResultMessage resultMessage = new ResultMessage();
                    resultMessage.setCode(200);
                    resultMessage.setData(file.getAbsolutePath());
                    resultMessage.setMessage("保存成功");
                    new Handler(ImageUtils2.appContext.getMainLooper()).post(new TaskRunnable(callback, resultMessage, 1));
                } catch (Exception e) {
                    Logger.logException(e);
                    new Handler(ImageUtils2.appContext.getMainLooper()).post(new TaskRunnable(2, e, callback));
                }
                return;
            case 1:
            default:
                // Task 1 and any unknown id share this branch. A null parse result becomes "", so
                // the posted text is never null.
                String text = CodeUtils.parseQRCode(this.source);
                if (text == null) {
                    text = "";
                }
                new Handler(ImageUtils2.appContext.getMainLooper()).post(new ActionTask(this.callback, text));
        }
    }
}
