/*
 * Packs several unrelated jobs into one Runnable, picking the job by taskId and casting three
 * untyped fields to the types that job needs. Task 0 downloads a URL using a Context and posts
 * either a decoded Bitmap (through TaskRunnable task 3) or a failure (through TaskDispatcher) to
 * the main looper. Tasks 1 to 4 pass their fields on to static helpers. Task 5 and the default
 * deliver a Retrofit response or error to a Callback. The caller must match the field types to the
 * id, or the casts fail with ClassCastException.
 */
package app.taldazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.belneno.android.sbz.sdk.download.library.Downloader;

import java.io.IOException;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

import app.bridge.PendingPostQueue;
import app.callback.MessageCallback;
import app.dispatch.TaskDispatcher;
import R.Logger;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The id is the third parameter, yet the three objects are stored in first, second and third
     * in the order they appear around it.
     */
    public MultiTaskRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.taskId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                try {
                    // The download blocks, so this must run off the main thread. decodeFile
                    // returns null for a file it cannot decode, and that null is still handed to
                    // the callback through TaskRunnable task 3.
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            Downloader.with((Context) this.first).load((String) this.second).download().getAbsolutePath()
                    );
                    new Handler(((Context) this.first).getMainLooper()).post(new TaskRunnable((MessageCallback) this.third, bitmap, 3));
                } catch (Exception e) {
                    Logger.logException(e);
                    new Handler(((Context) this.first).getMainLooper()).post(new TaskDispatcher((MessageCallback) this.third, 2));
                }
                return;
            case 1:
                // Tasks 1 to 4 only cast the fields and call the helper, on whatever thread runs
                // this Runnable.
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.first, (String) this.second, (Object[]) this.third);
                return;
            case 2:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) this.first, (String) this.second, (List) this.third);
                return;
            case 3:
                Processor.c((Processor) this.first, (ListenableFuture) this.second, (WorkerWrapper) this.third);
                return;
            case 4:
                WorkerUpdater.b((SettableFuture) this.first, (WorkManagerImpl) this.second, (WorkRequest) this.third);
                return;
            case 5:
                retrofit2.m_2 call = (retrofit2.m_2) ((PendingPostQueue) this.first).extra;
                // A cancelled call reports IOException("Canceled") through onFailure even when a
                // Response is held in third, so the callback never gets a response after
                // cancellation.
                if (call.b.isCanceled()) {
                    ((Callback) this.second).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) this.second).onResponse(call, (Response) this.third);
                }
                return;
            default:
                // Any id other than 0 to 5, negative ones included, lands here, with third taken
                // as the Throwable to report.
                retrofit2.m_2 rawCall = (retrofit2.m_2) ((PendingPostQueue) this.first).extra;
                ((Callback) this.second).onFailure(rawCall, (Throwable) this.third);
        }
    }
}
