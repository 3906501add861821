// Stand-in for CanvasGL's two-texture filter (not served here; no GL under Robolectric): keeps the second bitmap, adds nothing to a frame.
package com.chillingvan.canvasgl.textureFilter;

import android.graphics.Bitmap;

public class TwoTextureFilter extends BasicTextureFilter {
    protected final Bitmap secondBitmap;

    public TwoTextureFilter(Bitmap secondBitmap) {
        this.secondBitmap = secondBitmap;
    }
}
