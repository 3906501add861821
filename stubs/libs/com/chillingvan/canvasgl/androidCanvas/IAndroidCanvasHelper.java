// Stand-in for CanvasGL's Android-canvas helper (not served here): paints on a bitmap of the given size through android.graphics.Canvas.
package com.chillingvan.canvasgl.androidCanvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface IAndroidCanvasHelper {
    /** Both modes paint at once, on the caller's thread. */
    enum MODE { MODE_SYNC, MODE_ASYNC }

    interface CanvasPainter {
        void draw(Canvas androidCanvas, Bitmap drawBitmap);
    }

    void init(int width, int height);

    /** Paints on the output bitmap; does nothing before init or after destroyed. */
    void draw(CanvasPainter painter);

    Bitmap getOutputBitmap();

    /** Drops the bitmap (not recycled: a frame may still be drawing it). */
    void destroyed();

    final class Factory {
        private Factory() {
        }

        public static IAndroidCanvasHelper createAndroidCanvasHelper(MODE mode) {
            return new IAndroidCanvasHelper() {
                private Bitmap bitmap;

                @Override
                public void init(int width, int height) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }

                @Override
                public void draw(CanvasPainter painter) {
                    Bitmap target = bitmap;
                    if (target != null) {
                        painter.draw(new Canvas(target), target);
                    }
                }

                @Override
                public Bitmap getOutputBitmap() {
                    return bitmap;
                }

                @Override
                public void destroyed() {
                    bitmap = null;
                }
            };
        }
    }
}
