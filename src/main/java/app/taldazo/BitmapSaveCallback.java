/*
 * Hands a loaded bitmap on to a background save, or hands a cancellation to a transition helper.
 * Its three untyped fields mean different things depending on which interface is called. As a
 * MessageCallback, first and second must be Strings (the directory and the name for
 * SaveOrScheduleRunnable task 0) and third a MessageCallback. As a cancel listener they must be a
 * Runnable, a Transition and a Runnable.
 */
package app.taldazo;

import android.graphics.Bitmap;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import app.callback.MessageCallback;
import app.result.ResultMessage;

public final class BitmapSaveCallback implements MessageCallback, CancellationSignal.OnCancelListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public BitmapSaveCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;
        MessageCallback messageCallback = (MessageCallback) this.third;
        // A null bitmap skips the thread and reports code -1 ("save failed") synchronously on the
        // caller's thread. A non-null bitmap is written off the main thread, and
        // SaveOrScheduleRunnable posts the outcome back to the main looper.
        if (bitmap != null) {
            new Thread(new SaveOrScheduleRunnable(0, (String) this.first, (String) this.second, bitmap, messageCallback)).start();
            return;
        }
        ResultMessage resultMessage = new ResultMessage();
        resultMessage.setCode(-1);
        resultMessage.setData(null);
        resultMessage.setMessage("保存失败");
        messageCallback.onResult(resultMessage);
    }

    @Override
    public void onCancel() {
        FragmentTransitionSupport.a((Runnable) this.first, (Transition) this.second, (Runnable) this.third);
    }
}
