/*
 * Callback that focuses its TaskState on messages whose what is 1. For any other message it
 * returns false, so the Handler's own handleMessage still runs.
 */
package app.camera;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {

    public final TaskState listener;

    public MessageHandler(TaskState listener) {
        this.listener = listener;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            listener.focus();
            return true;
        }
        return false;
    }
}
