// Stand-in for CanvasGL's RGB filter (not served here; no GL under Robolectric): keeps its factors, adds nothing to a frame.
package com.chillingvan.canvasgl.textureFilter;

public class RGBFilter extends BasicTextureFilter {
    public final float red;
    public final float green;
    public final float blue;

    public RGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
