/*
 * Shuts the camera down step by step: it stops the controller's task state and ambient light
 * manager, stops a running preview and clears its frame callback, then releases the camera,
 * nulling each reference it ends. After those steps it marks the manager closed, sends
 * zxing_camera_closed to the manager's handler, and gives up one reference to the shared camera
 * thread holder.
 */
package app.camera;

import android.hardware.Camera;
import android.os.HandlerThread;
import android.util.Log;

import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.R;

import worker.OutputBuffer;

/**
 * Closes the camera and releases the camera thread once it is no longer used.
 */
public final class CameraCloser implements Runnable {
    public final CameraManager manager;

    public CameraCloser(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            Log.d("i", "Closing camera");
            CameraController controller = manager.controller;
            TaskState task = controller.task;
            if (task != null) {
                task.stop();
                controller.task = null;
            }

            AmbientLightManager ambientLightManager = controller.ambientLightManager;
            if (ambientLightManager != null) {
                ambientLightManager.stop();
                controller.ambientLightManager = null;
            }

            Camera camera = controller.camera;
            if (camera != null && controller.previewing) {
                camera.stopPreview();
                controller.previewFrameHandler.callback = null;
                controller.previewing = false;
            }

            Camera c = controller.camera;
            if (c != null) {
                c.release();
                controller.camera = null;
            }
        } catch (Exception e) {
            Log.e("i", "Failed to close camera", e);
        }

        manager.closed = true;

        manager.handler.sendEmptyMessage(R.id.zxing_camera_closed);

        // Quit the shared camera thread when its last user is gone
        OutputBuffer threadHolder = manager.threadHolder;
        synchronized (threadHolder.lock) {
            // Only the user that brings refCount to zero quits the HandlerThread and clears thread
            // and handler; with 2 users the count drops to 1 and the thread keeps running.
            if (--threadHolder.refCount == 0) {
                synchronized (threadHolder.lock) {
                    ((HandlerThread) threadHolder.thread).quit();
                    threadHolder.thread = null;
                    threadHolder.handler = null;
                }
            }
            return;
        }
    }
}
