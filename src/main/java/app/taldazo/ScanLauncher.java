/*
 * Serves as the callback at the end of image-loading chains; its taskId decides how to treat the
 * result on behalf of the stored Activity. Task 0 takes a downloaded file's ResultMessage and
 * starts a QR decode of that file. Task 1 reports a save with a toast and adds the file to the
 * gallery. Any other id passes decoded text to ImageUtils2.handleScanResult.
 */
package app.taldazo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.File;

import app.callback.MessageCallback;
import app.result.ResultMessage;

public final class ScanLauncher implements MessageCallback {
    public final int taskId;
    public final Activity activity;

    public ScanLauncher(Activity activity, int i) {
        this.taskId = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.taskId) {
            case 0:
                ResultMessage resultMessage = (ResultMessage) result;
                // Expects the ResultMessage shape that ImageLoadRunnable task 0 posts: code -1 on
                // failure, otherwise data holding an absolute file path.
                if (resultMessage.getCode() == -1) {
                    Toast.makeText(ImageUtils2.appContext, "识别失败：图片文件获取失败！", 1).show();
                    return;
                }
                String message = (String) resultMessage.getData();
                // The taskId 2 instance receives the decoded text, which its default branch casts
                // to String.
                ScanLauncher scanLauncher = new ScanLauncher(this.activity, 2);
                Context context = ImageUtils2.appContext;
                (new Thread(new ImageLoadRunnable(message, scanLauncher, 1))).start();
                return;
            case 1:
                ResultMessage resultMessage2 = (ResultMessage) result;
                String str1 = "保存成功：" + (String) resultMessage2.getData();
                if (resultMessage2.getCode() == -1) {
                    str1 = "保存失败：" + (String) resultMessage2.getData();
                } else {
                    // The gallery step runs only on success, and it runs before the toast.
                    ImageUtils2.saveImageToGallery(this.activity, new File((String) resultMessage2.getData()));
                }
                Toast.makeText(ImageUtils2.appContext, str1, 1).show();
                return;
            default:
                String str = (String) result;
                ImageUtils2.handleScanResult(this.activity, str);
        }
    }
}
