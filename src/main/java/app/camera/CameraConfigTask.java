/*
 * Configures the camera through the controller. Then, when the manager has a handler, it sends
 * zxing_prewiew_size_ready with the preview size turned to match the rotation, or null when there
 * is no preview size. Any exception, including the one thrown for an uncalculated rotation, is
 * sent as zxing_camera_error carrying the exception, and is also logged.
 */
package app.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.Size;

/**
 * Configures the camera and reports the preview size to the ready handler.
 */
public final class CameraConfigTask implements Runnable {
    public final CameraManager manager;

    public CameraConfigTask(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        CameraManager manager = this.manager;
        try {
            Log.d("i", "Configuring camera");
            CameraController controller = manager.controller;
            controller.configure();
            Handler handler = manager.handler;
            if (handler != null) {
                int zxing_prewiew_size_ready = R.id.zxing_prewiew_size_ready;

                controller = manager.controller;
                Size previewSize = controller.previewSize;
                Size c;
                if (previewSize == null) {
                    c = null;
                } else {
                    int rotation = controller.rotation;
                    // A rotation of -1 means it is not yet calculated; the throw is caught below
                    // in this method and becomes a zxing_camera_error message.
                    if (rotation == -1) {
                        throw new IllegalStateException("Rotation not calculated yet. Call configure() first.");
                    } else {
                        // Rotation 270 gives 270 % 180 = 90, so a 1920x1080 size is sent as
                        // 1080x1920; rotations 0 and 180 leave it unchanged.
                        if (rotation % 180 != 0) {
                            // Swap width and height for a 90 or 270 degree rotation
                            previewSize = new Size(previewSize.height, previewSize.width);
                        }
                        c = previewSize;
                    }
                }

                Message obtain = handler.obtainMessage(zxing_prewiew_size_ready, c);
                obtain.sendToTarget();
            }
        } catch (Exception e) {
            Handler handler = manager.handler;
            // Without a handler the error is only logged, and no message reaches any listener.
            if (handler != null) {
                int zxing_camera_error = R.id.zxing_camera_error;
                Message message = handler.obtainMessage(zxing_camera_error, e);
                message.sendToTarget();
            }
            Log.e("i", "Failed to configure camera", e);
        }
    }
}
