/*
 * Single-texture GL filter that shifts texture lookups near the last touch point. Touches arrive
 * through the bus event manager, which the filter joins on construction and leaves in destroy;
 * onTouchEvent stores the raw x and y. On each draw, onPreDraw divides that point by the canvas
 * size and uploads it as centerPoint, and uploads the texture's height-to-width ratio as rate. The
 * fragment shader maps centerPoint through the texture matrix and samples with an offset inside a
 * fixed radius.
 */
package com.telnetra.wallpaperservice.filter

import android.opengl.GLES20
import android.view.MotionEvent

import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glcanvas.BasicTexture
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.event.TouchEvent
import com.belneno.common.log.debugLog

class RippleFilter(private val bus: WallpaperBus?) : BasicTextureFilter(), TouchEvent {

    companion object {
        const val CENTER_POINT = "centerPoint"
        const val RATE = "rate"

        /**
         * Fragments within 0.05 of the transformed centre read the texture 0.1 further along both
         * axes. All other fragments read it unshifted, and alpha is scaled by uAlpha.
         */
        const val RIPPLE_FRAGMENT_SHADER = "\n" +
                "            precision mediump float;\n" +
                "            uniform mat4 uMatrix;\n" +
                "            uniform mat4 uTextureMatrix;\n" +
                "            uniform sampler2D uTextureSampler;\n" +
                "            varying highp vec2 vTextureCoord;\n" +
                "            uniform float uAlpha;\n" +
                "            uniform vec2 centerPoint;\n" +
                "            uniform float rate;\n" +
                "            \n" +
                "            void main(){\n" +
                "                float radius = 0.05;\n" +
                "                vec4 pos = vec4(centerPoint,0.0,1.0);\n" +
                "                vec2 position = (uTextureMatrix * pos).xy;\n" +
                "                float distance = distance(position,vTextureCoord);\n" +
                "                \n" +
                "                float offset = 0.0;\n" +
                "                \n" +
                "                if(distance<radius){\n" +
                "                    offset = 0.1;\n" +
                "                }else{\n" +
                "                    offset = 0.0;\n" +
                "                }\n" +
                "                \n" +
                "                vec2 st = vTextureCoord + offset;\n" +
                "            \n" +
                "                vec4 texture = texture2D(uTextureSampler, st);\n" +
                "                \n" +
                "                gl_FragColor = vec4(texture.rgb,texture.a * uAlpha);\n" +
                "            }\n" +
                "            \n" +
                "            "
    }

    /**
     * Raw touch coordinates in canvas pixels, written by onTouchEvent and read by onPreDraw; the
     * point starts at the origin.
     */
    private var point: Array<Float> = arrayOf(0f, 0f)

    init {
        // Paired with unRegisterEvent in destroy. With a null bus neither call happens, and the
        // point stays at the origin.
        bus?.eventManager?.registerEvent(this)
    }

    override fun destroy() {
        super.destroy()
        bus?.eventManager?.unRegisterEvent(this)
    }

    override fun getFragmentShader(): String {
        return RIPPLE_FRAGMENT_SHADER
    }


    override fun onPreDraw(program: Int, texture: BasicTexture?, canvas: ICanvasGL?) {
        super.onPreDraw(program, texture, canvas)
        debugLog("texture(${texture?.width},${texture?.height})")
        debugLog("canvas(${canvas?.width},${canvas?.height})")

        texture?.run {
            // Height over width: a 1080x1920 texture gives 1920 / 1080 ≈ 1.78. The whole block,
            // including the uploads, is skipped when texture is null.
            val rate = height.toFloat() / width.toFloat()

            // The last touch point, as a fraction of the canvas size.
            GLES20.glUniform2f(
                GLES20.glGetUniformLocation(
                    program,
                    CENTER_POINT
                ), point[0] / (canvas?.width ?: 1), point[1] / (canvas?.height ?: 1)
            )

            GLES20.glUniform1f(
                GLES20.glGetUniformLocation(
                    program,
                    RATE
                ), rate
            )
        }

    }

    /**
     * A null event leaves the previous point unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?) {
        event?.run {
            point[0] = event.x
            point[1] = event.y
        }
    }


}
