// Stand-in for CanvasGL's GL thread (not served here; no GL under Robolectric): runs a view's GL callbacks on its own thread and draws its frames into bitmaps the view shows.
package com.chillingvan.canvasgl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class RenderThread {
    /** At most one frame per 16 ms, as a display's refresh would pace it. */
    private static final long FRAME_MS = 16;

    private final String name;
    private final Consumer<ICanvasGL> painter;
    private final Runnable onFrame;
    private final Runnable drawFrame = this::drawFrame;
    private final AtomicBoolean framePosted = new AtomicBoolean();
    private Handler handler;
    private Bitmap shown;
    private Bitmap spare;
    private volatile int width;
    private volatile int height;
    private volatile boolean paused;
    private volatile boolean released;

    /** painter draws a frame; onFrame runs on this thread once a new frame can be shown. */
    public RenderThread(String name, Consumer<ICanvasGL> painter, Runnable onFrame) {
        this.name = name;
        this.painter = painter;
        this.onFrame = onFrame;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Runs the event on this thread, in order with the frames. */
    public void queueEvent(Runnable event) {
        handler().post(event);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void requestRender() {
        if (!paused && !released && framePosted.compareAndSet(false, true)) {
            handler().postDelayed(drawFrame, FRAME_MS);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        requestRender();
    }

    /** Frames may be asked for again (after release). */
    public void start() {
        released = false;
    }

    /** Ends the thread; no frame is drawn until start. */
    public synchronized void release() {
        released = true;
        if (handler != null) {
            handler.getLooper().quitSafely();
            handler = null;
        }
        framePosted.set(false);
    }

    /** Drops the frames kept. */
    public synchronized void clear() {
        shown = null;
        spare = null;
    }

    /** Draws the last finished frame. */
    public synchronized void drawTo(Canvas canvas) {
        if (shown != null) {
            canvas.drawBitmap(shown, 0, 0, null);
        }
    }

    private void drawFrame() {
        framePosted.set(false);
        int w = width;
        int h = height;
        if (paused || released || w <= 0 || h <= 0) {
            return;
        }
        Bitmap frame;
        synchronized (this) {
            frame = spare;
        }
        if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            frame.eraseColor(Color.TRANSPARENT);
        }
        painter.accept(new CanvasGL(new Canvas(frame)));
        synchronized (this) {
            spare = shown;
            shown = frame;
        }
        onFrame.run();
    }
}
