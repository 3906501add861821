// Stand-in for CanvasGL's paint (not served here; no GL under Robolectric): a colour and a style.
package com.chillingvan.canvasgl.glcanvas;

import android.graphics.Color;
import android.graphics.Paint;

public class GLPaint {
    private int color = Color.BLACK;
    private Paint.Style style = Paint.Style.FILL;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }
}
