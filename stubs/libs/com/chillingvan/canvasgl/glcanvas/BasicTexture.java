// Stand-in for CanvasGL's texture (not served here; no GL under Robolectric): the size a filter is told of.
package com.chillingvan.canvasgl.glcanvas;

public abstract class BasicTexture {
    public abstract int getWidth();

    public abstract int getHeight();
}
