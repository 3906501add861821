// Stand-in for CanvasGL's GLView (not served here; no GL under Robolectric): a SurfaceView whose frames are drawn through android.graphics.Canvas on a render thread, put on its holder's surface when it gives a canvas, and shown by the view's own draw.
package com.chillingvan.canvasgl.glview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.RenderThread;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLView extends SurfaceView implements SurfaceHolder.Callback {
    /** Frames are drawn only on requestRender. */
    public static final int RENDERMODE_WHEN_DIRTY = 0;

    private final RenderThread renderThread = new RenderThread("GLView", this::onGLDraw, this::showFrame);
    private int renderMode = RENDERMODE_WHEN_DIRTY;
    private volatile boolean surfaceCreated;

    public GLView(Context context) {
        super(context);
        init();
    }

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        setWillNotDraw(false);
    }

    protected abstract void onGLDraw(ICanvasGL canvas);

    /** On the render thread, before the first onSurfaceChanged. */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /** On the render thread. */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * The mode is only stored, so frames come from requestRender alone; the library's continuous
     * mode keeps drawing without being asked.
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void requestRender() {
        renderThread.requestRender();
    }

    public void onPause() {
        renderThread.onPause();
    }

    public void onResume() {
        renderThread.onResume();
    }

    public void restart() {
        onResume();
    }

    public void stop() {
        onPause();
    }

    /** Drops the frames kept. */
    public void clearBitmapCache() {
        renderThread.clear();
    }

    private void createSurface() {
        if (!surfaceCreated) {
            surfaceCreated = true;
            // The GL arguments are null here and in onSurfaceChanged, where a GL thread passes its
            // live GL and config objects.
            onSurfaceCreated(null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread.start();
        renderThread.queueEvent(this::createSurface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        renderThread.start();
        renderThread.setSize(width, height);
        renderThread.queueEvent(() -> {
            createSurface();
            onSurfaceChanged(null, width, height);
        });
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        renderThread.setSize(0, 0);
    }

    private void showFrame() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                renderThread.drawTo(canvas);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderThread.drawTo(canvas);
    }

    /** Ends the render thread; a new surface starts it again. */
    @Override
    protected void onDetachedFromWindow() {
        renderThread.release();
        surfaceCreated = false;
        super.onDetachedFromWindow();
    }
}
