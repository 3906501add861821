// Stand-in for CanvasGL (not served here; no GL under Robolectric): the canvas the engine draws a frame on, drawn through android.graphics.Canvas.
package com.chillingvan.canvasgl;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.chillingvan.canvasgl.glcanvas.GLCanvas;
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter;

public interface ICanvasGL {
    int getWidth();

    int getHeight();

    /** Draws the bitmap through the matrix; a filter adds nothing here. */
    void drawBitmap(Bitmap bitmap, BitmapMatrix matrix, BasicTextureFilter textureFilter);

    /** No texture is cached here: every draw reads the bitmap's current pixels. */
    void invalidateTextureContent(Bitmap bitmap);

    /** Saves the matrix and the alpha until the matching restore. */
    void save(int saveFlags);

    void restore();

    /** Alpha 0..255 for the bitmaps drawn next. */
    void setAlpha(int alpha);

    GLCanvas getGlCanvas();

    /** Bitmap-to-canvas transform; each call applies before the earlier ones, as on a Canvas. */
    class BitmapMatrix {
        public final Matrix matrix = new Matrix();

        public void translate(float dx, float dy) {
            matrix.preTranslate(dx, dy);
        }

        public void scale(float sx, float sy) {
            matrix.preScale(sx, sy);
        }
    }
}
