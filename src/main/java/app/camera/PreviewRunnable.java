/*
 * Requests one preview frame in two stages. Mode 0 runs first, checks manager.previewing, and
 * posts a mode 1 copy of itself to the shared camera thread holder. Any other mode installs the
 * callback on the controller's frame handler and registers that handler for a single frame, but
 * only while the camera exists and is previewing.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class PreviewRunnable implements Runnable {
    public final PreviewCallback callback;
    public final int mode;
    public final CameraManager manager;

    public PreviewRunnable(CameraManager manager, PreviewCallback callback, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PreviewCallback callback = this.callback;
        CameraManager manager = this.manager;
        switch (mode) {
            case 0: {
                // When the manager is not previewing, the request is dropped with a log line and
                // the callback is never registered.
                if (!manager.previewing) {
                    Log.d("i", "Camera is closed, not requesting preview");
                } else {
                    PreviewRunnable next = new PreviewRunnable(manager, callback, 1);
                    manager.threadHolder.post(next);
                }
                return;
            }
            default: {
                CameraController controller = manager.controller;
                Camera camera = controller.camera;
                if (camera != null && controller.previewing) {
                    PreviewFrameHandler frameHandler = controller.previewFrameHandler;
                    // The callback is stored before registration, so the frame handler holds it
                    // when the one-shot frame arrives.
                    frameHandler.callback = callback;
                    camera.setOneShotPreviewCallback(frameHandler);
                }
            }
        }
    }
}
