/*
 * Static helpers that act on decoded QR text and on image files. handleScanResult opens text
 * starting with http in a viewing activity and copies anything else to the clipboard.
 * saveImageToGallery copies a file into the external image media store with its name, type and
 * timestamps. Toasts use the shared appContext, which must be set before these run. Failures while
 * opening links or writing media are logged, not thrown.
 */
package app.taldazo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import logging.Logger;

public abstract class ImageUtils2 {
    public static final HashMap mimeTypeMap = new HashMap<>();
    public static Context appContext;

    public static void handleScanResult(Activity activity, String scanResult) {
        // Null or empty text shows the failure toast; whitespace-only text passes and is copied as
        // an empty string after trimming.
        if (TextUtils.isEmpty(scanResult)) {
            Toast.makeText(appContext, "识别失败！", 1).show();
            return;
        }
        String trimmed = scanResult.trim();
        // Only the prefix is checked, so https links open too.
        if (trimmed.startsWith("http")) {
            openLink(activity, trimmed);
            return;
        }
        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", trimmed));
        Toast.makeText(appContext, "识别内容已复制至剪切板", 1).show();
    }

    public static void openLink(Activity activity, String link) {
        try {
            String url = link.startsWith("http") ? link : "http://" + link;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity able to view the URI, is logged and the method
            // returns normally.
            Logger.error(e);
        }
    }

    public static void saveImageToGallery(Activity activity, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        // The folder is set only from API 29, under a fixed DCIM subfolder; older versions set no
        // relative path here.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "photokeep");
        }
        contentValues.put("_display_name", file.getName());
        String absolutePath = file.getAbsolutePath();
        String extension = "";
        if (!TextUtils.isEmpty(absolutePath)) {
            // Takes the text from the last dot when at most six characters, dot included, remain;
            // e.g. /d/photo.jpg gives .jpg, while /d/file.backup12 (9 from the dot) gives none.
            int dotIndex = absolutePath.lastIndexOf(46);
            if (dotIndex != -1 && absolutePath.length() - dotIndex <= 6) {
                extension = absolutePath.substring(dotIndex);
            }
        }
        String mimeType = "*/*";
        if (extension != null) {
            // An empty extension becomes "." here, so it resolves only if the map holds an entry
            // for a bare dot.
            if (!extension.startsWith(".")) {
                extension = ".".concat(extension);
            }
            String mapped = (String) mimeTypeMap.get(extension);
            if (mapped != null) {
                mimeType = mapped;
            }
        }
        contentValues.put("mime_type", mimeType);
        // Media store dates are in seconds, so the millisecond clock is divided by 1000.
        long seconds = currentTimeMillis / 1000;
        contentValues.put("date_added", Long.valueOf(seconds));
        contentValues.put("date_modified", Long.valueOf(seconds));
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(uri);
            FileInputStream fileInputStream = new FileInputStream(file);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                } else {
                    outputStream.write(buffer, 0, read);
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            Logger.error(e);
            // Remove the half-written media entry
            if (Build.VERSION.SDK_INT >= 30) {
                ApiCompat.delete(contentResolver, uri);
            }
        } finally {
            // The media stream is closed whether the copy succeeded or failed.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }
}
