/*
 * Acts on the choice made in an image dialog: option 1 reads a QR code from the image, option 2
 * saves it, and any other choice only closes the dialog. Images given as base64 JPEG data URIs are
 * handled at once on the calling thread. Any other string goes, with a ScanLauncher, to a SaveTask
 * on a new thread. Every path dismisses the dialog before returning, and feedback is shown as
 * toasts on ImageUtils2.appContext.
 */
package app.taldazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.king.zxing.util.CodeUtils;

import java.io.ByteArrayInputStream;

import dialog.DialogClickListener;
import files.FileUtils;

public final class ImageActionListener implements DialogClickListener {
    public final Activity activity;
    public final String imageData;
    /**
     * The file name is appended with no separator, so this must end with one.
     */
    public final String saveDir;
    public final boolean threaded;

    public ImageActionListener(Activity activity, String imageData, String saveDir) {
        this.imageData = imageData;
        this.activity = activity;
        this.threaded = false;
        this.saveDir = saveDir;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        ScanLauncher scanLauncher;
        Context context;
        String message;
        Activity activity = this.activity;
        String imageData = this.imageData;
        String saveDir = this.saveDir;
        boolean threaded = this.threaded;
        if (which != 1) {
            if (which != 2) {
                dialog.dismiss();
                return;
            }
            // Option 2: save an inline JPEG, otherwise hand the image to a background task
            if (imageData.startsWith("data:image/jpeg;base64,")) {
                try {
                    // Strips the data URI prefix and decodes with flags 0; malformed base64 throws
                    // and reaches the catch below.
                    byte[] bytes = Base64.decode(imageData.replace("data:image/jpeg;base64,", ""), 0);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                    // Example: saveDir /sdcard/pics/ at clock value 12345 gives
                    // /sdcard/pics/12345.png.
                    String path = saveDir + System.currentTimeMillis() + ".png";
                    // A false return from writeStream shows the failure toast, a true one shows
                    // the saved path; duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(ImageUtils2.appContext, !FileUtils.writeStream(path, byteArrayInputStream) ? "保存失败！" : "保存成功：" + path, 1).show();
                } catch (Exception e) {
                    context = ImageUtils2.appContext;
                    message = "保存失败：图片文件数据异常！";
                    Toast.makeText(context, message, 1).show();
                }
                dialog.dismiss();
                return;
            }
            // The save path builds its launcher with mode 1; the scan path below uses mode 0.
            ScanLauncher saveLauncher = new ScanLauncher(activity, 1);
            if (threaded) {
                ScanTask scanTask = new ScanTask(ImageUtils2.appContext, imageData, 0, new DecodeCallback(saveDir, imageData, saveLauncher));
                new Thread(scanTask);
            } else {
                // The dialog is dismissed right away, without waiting for the background work.
                new Thread(new SaveTask(imageData, saveLauncher, 0)).start();
            }
            dialog.dismiss();
            return;
        }
        // Option 1: decode the QR code of an inline JPEG, otherwise hand the image to a background task
        if (imageData.startsWith("data:image/jpeg;base64,")) {
            try {
                byte[] bytes = Base64.decode(imageData.replace("data:image/jpeg;base64,", ""), 0);
                // Any exception while decoding, building the bitmap or parsing the code is
                // reported as bad image data.
                ImageUtils2.handleScanResult(activity, CodeUtils.parseQRCode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
            } catch (Exception e) {
                context = ImageUtils2.appContext;
                message = "识别失败：图片文件数据异常！";
                Toast.makeText(context, message, 1).show();
            }
            dialog.dismiss();
            return;
        }
        scanLauncher = new ScanLauncher(activity, 0);
        if (threaded) {
            ScanTask scanTask = new ScanTask(ImageUtils2.appContext, imageData, 0, new DecodeCallback(saveDir, imageData, scanLauncher));
            new Thread(scanTask);
        } else {
            new Thread(new SaveTask(imageData, scanLauncher, 0)).start();
        }
        dialog.dismiss();
    }
}
