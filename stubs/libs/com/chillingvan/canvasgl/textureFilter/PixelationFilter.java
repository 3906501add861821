// Stand-in for CanvasGL's pixelation filter (not served here; no GL under Robolectric): keeps its size, adds nothing to a frame.
package com.chillingvan.canvasgl.textureFilter;

public class PixelationFilter extends BasicTextureFilter {
    public final float pixel;

    public PixelationFilter(float pixel) {
        this.pixel = pixel;
    }
}
