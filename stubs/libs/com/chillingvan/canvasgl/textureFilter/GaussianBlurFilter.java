// Stand-in for CanvasGL's blur filter (not served here; no GL under Robolectric): keeps its size, adds nothing to a frame.
package com.chillingvan.canvasgl.textureFilter;

public class GaussianBlurFilter extends BasicTextureFilter {
    public final float blurSize;

    public GaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }
}
