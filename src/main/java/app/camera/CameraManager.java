/*
 * Holds the camera state shared by the close, configure and preview tasks: the controller, the
 * handlers, the thread holder, the tasks, and the previewing and closed flags.
 */
package app.camera;

import android.os.Handler;

import app.camera.CameraConfigHolder;
import display.PreviewHolder;
import worker.OutputBuffer;

public final class CameraManager {
    public CameraOpenTask tasks;
    public Handler handler;
    public Handler resultHandler;
    public OrientationListener orientationListener;
    public CameraController controller;
    public PreviewHolder previewCallbacks;
    public CameraConfigHolder configHolder;
    public OutputBuffer threadHolder;
    public CameraConfigTask configTask;
    public CameraCloser closeTask;
    /**
     * PreviewRunnable reads previewing to decide whether to go on; CameraCloser sets closed at the
     * end of shutdown.
     */
    public boolean previewing;
    public boolean closed;

    public static final int IDLE = 0;
}
