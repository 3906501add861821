// Stand-in for CanvasGL's texture filter (not served here; no GL under Robolectric): shaders are not run, so a filter adds nothing to a frame.
package com.chillingvan.canvasgl.textureFilter;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glcanvas.BasicTexture;

public class BasicTextureFilter {
    /** The shaders a GL canvas would compile; none here. */
    public String getVertexShader() {
        return "";
    }

    public String getFragmentShader() {
        return "";
    }

    /** Would set the shader's uniforms before a draw; never called here, as no shader runs. */
    public void onPreDraw(int program, BasicTexture texture, ICanvasGL canvas) {
    }

    public void destroy() {
    }
}
