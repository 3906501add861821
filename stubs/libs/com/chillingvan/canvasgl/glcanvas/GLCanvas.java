// Stand-in for CanvasGL's GL canvas (not served here; no GL under Robolectric): holds no GL resources to free.
package com.chillingvan.canvasgl.glcanvas;

public interface GLCanvas {
    void deleteRecycledResources();
}
