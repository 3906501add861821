// Stand-in for CanvasGL's GLTextureView (not served here; no GL, and a TextureView draws nothing, under Robolectric): a plain View whose frames are drawn through android.graphics.Canvas on a render thread and shown by the view's own draw.
package com.chillingvan.canvasgl.glview.texture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.RenderThread;

public abstract class GLTextureView extends View {
    private final RenderThread renderThread = new RenderThread("GLTextureView", this::onGLDraw, this::postInvalidate);

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onGLDraw(ICanvasGL canvas);

    /** On the render thread, once the view is attached. */
    protected void onSurfaceCreated() {
    }

    /** On the render thread, when the view gets its size. */
    protected void onSurfaceChanged(int width, int height) {
    }

    /** No SurfaceTexture here: the view draws its frames itself, so this is never called. */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    /** Frames are drawn only on requestRender. */
    public int getRenderMode() {
        return 0;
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

    /** Drops the frames kept. */
    public void clearTextureCache() {
        renderThread.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        renderThread.start();
        renderThread.queueEvent(this::onSurfaceCreated);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderThread.setSize(w, h);
        renderThread.queueEvent(() -> onSurfaceChanged(w, h));
        requestRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderThread.drawTo(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        renderThread.release();
        super.onDetachedFromWindow();
    }
}
