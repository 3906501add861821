/*
 * Writes a bitmap to a file on a worker thread and reports the outcome on the main looper; any
 * taskId other than 0 instead passes the four fields on to Schedulers.b. Task 0 expects a
 * directory path, a name, a Bitmap and a MessageCallback, in that order. Success posts ActionTask
 * with the written File. An IOException posts TaskRunnable task 0, which turns it into a code -1
 * ResultMessage.
 */
package app.taldazo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.callback.MessageCallback;
import app.thread.FileUtils;

public final class SaveOrScheduleRunnable implements Runnable {
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SaveOrScheduleRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.taskId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                String path = (String) this.first;
                String name = (String) this.second;
                Bitmap bitmap = (Bitmap) this.third;
                MessageCallback callback = (MessageCallback) this.fourth;
                String ext = "";

                try {
                    File file = new File(path);
                    if (!file.exists()) {
                        // The result of mkdirs is ignored. If the directory still does not exist,
                        // createNewFile below throws IOException and the error path runs.
                        file.mkdirs();
                    }
                    StringBuilder fileName = (new StringBuilder("")).append(FileUtils.md5Hex(name));
                    if (!TextUtils.isEmpty(name)) {
                        // Keep a short extension from the name, otherwise fall back to ".png"
                        int i = name.lastIndexOf(46);
                        // Worked example: "photo.jpeg" gives i = 5 and 10 - 5 = 5, so ".jpeg" is
                        // kept. "notes.archived" gives i = 5 and 14 - 5 = 9, so ".png" is used.
                        // "cover" has no dot and also gets ".png". An empty name leaves ext as "",
                        // so the file has no extension.
                        if (i != -1 && (name.length() - i) <= 6)
                            ext = name.substring(i);
                        else {
                            ext = ".png";
                        }
                    }
                    fileName.append(ext);
                    name = fileName.toString();
                    File path2 = new File(file, name);
                    // If the file already exists, createNewFile leaves it alone and the stream
                    // then truncates it, so a repeated name overwrites the earlier image.
                    path2.createNewFile();
                    FileOutputStream out = new FileOutputStream(path2);
                    // Output is JPEG at quality 100. Flush and close happen before the post, so
                    // the callback receives a complete file. Only IOException is caught, so any
                    // other exception ends the thread without a callback.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    new Handler(ImageUtils2.appContext.getMainLooper()).post(new ActionTask(path2, callback));
                } catch (IOException e) {
                    new Handler(ImageUtils2.appContext.getMainLooper()).post(new TaskRunnable(0, e, callback));
                }
                return;
            default:
                Schedulers.b((List) this.first, (WorkGenerationalId) this.second, (Configuration) this.third, (WorkDatabase) this.fourth);
                return;
        }
    }
}
