/*
 * Autofocus callback that ignores both arguments and posts a TaskDispatcher with code 19 to the
 * task state's handler.
 */
package app.camera;

import android.hardware.Camera;

import app.dispatch.TaskDispatcher;

public final class PendingTask implements Camera.AutoFocusCallback {
    public final TaskState listener;

    public PendingTask(TaskState listener) {
        this.listener = listener;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        listener.handler.post(new TaskDispatcher(this, 19));
    }
}
