// Stand-in for CanvasGL (not served here; no GL under Robolectric): ICanvasGL over an android.graphics.Canvas.
package com.chillingvan.canvasgl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.chillingvan.canvasgl.glcanvas.GLCanvas;
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter;

import java.util.ArrayDeque;

public class CanvasGL implements ICanvasGL {
    private static final GLCanvas GL_CANVAS = () -> { };

    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ArrayDeque<Integer> savedAlpha = new ArrayDeque<>();

    public CanvasGL(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public int getWidth() {
        return canvas.getWidth();
    }

    @Override
    public int getHeight() {
        return canvas.getHeight();
    }

    @Override
    public void drawBitmap(Bitmap bitmap, BitmapMatrix matrix, BasicTextureFilter textureFilter) {
        // textureFilter is ignored here, while CanvasGL draws through the given filter.
        canvas.drawBitmap(bitmap, matrix.matrix, paint);
    }

    /**
     * Does nothing here, while CanvasGL re-uploads the bitmap's texture.
     */
    @Override
    public void invalidateTextureContent(Bitmap bitmap) {
    }

    @Override
    public void save(int saveFlags) {
        canvas.save();
        savedAlpha.push(paint.getAlpha());
    }

    @Override
    public void restore() {
        canvas.restore();
        if (!savedAlpha.isEmpty()) {
            paint.setAlpha(savedAlpha.pop());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public GLCanvas getGlCanvas() {
        return GL_CANVAS;
    }
}
