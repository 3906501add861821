/*
 * Two-texture GL filter that draws the current texture together with a second bitmap and passes
 * the shader a gyro-derived offset. Its vertex shader gives each texture its own coordinates
 * through separate texture matrices, and subclasses supply the fragment shader. Before each draw,
 * degX and degY are scaled, multiplied by blendStrength and uploaded as the mGyro uniform. When a
 * bus is given, the filter registers with its lifecycle on construction and unregisters in
 * destroy.
 */
package com.telnetra.wallpaperservice.filter

import android.graphics.Bitmap
import android.opengl.GLES20

import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glcanvas.BasicTexture
import com.chillingvan.canvasgl.textureFilter.TwoTextureFilter
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.event.Lifecycle

open class DepthBlendFilter(secondBitmap: Bitmap, var blendStrength: Int, val bus: WallpaperBus?) : TwoTextureFilter(secondBitmap),
    Lifecycle {

    private val VERTEX_SHADER = " \n" +
            "            attribute vec2 aPosition;\n" +
            "            varying vec2 vTextureCoord;\n" +
            "            varying vec2 vTextureCoord2;\n" +
            "            uniform mat4 uMatrix;\n" +
            "            uniform mat4 uTextureMatrix;\n" +
            "            uniform mat4 uTextureMatrix2;\n" +
            "             \n" +
            "            void main() {\n" +
            "                vec4 pos = vec4(aPosition, 0.0, 1.0);\n" +
            "                gl_Position = uMatrix * pos;\n" +
            "                vTextureCoord = (uTextureMatrix * pos).xy;\n" +
            "                vTextureCoord2 = (uTextureMatrix2 * pos).xy;\n" +
            "            }\n        "

    /**
     * Set from outside and read on every draw to build mGyro; both start at 0, which gives a zero
     * offset.
     */
    var degX = 0F
    var degY = 0F

    init {
        bus?.wallpaperLifecycle?.register(this)
    }

    override fun getVertexShader(): String {
        return VERTEX_SHADER
    }


    override fun destroy() {
        super.destroy()
        // Pairs with the register call in init; a null bus or lifecycle skips both calls.
        bus?.wallpaperLifecycle?.unregister(this)
    }

    override fun onPreDraw(program: Int, texture: BasicTexture?, canvas: ICanvasGL?) {
        super.onPreDraw(program, texture, canvas)


        // The scale is 0.000003 per unit. For example, degX 100 with blendStrength 10 gives 100 ×
        // 0.00015 × 0.02 × 10 = 0.003.
        val mGyroX = degX * 0.00015f * 0.02f
        val mGyroY = degY * 0.00015f * 0.02f

        val mGyroXLocation = GLES20.glGetUniformLocation(program, "mGyro")
        GLES20.glUniform2f(mGyroXLocation, mGyroX * blendStrength, mGyroY * blendStrength)


    }

    override fun onLifecycle(state: Lifecycle.STATE) {
        when (state) {
            Lifecycle.STATE.INIT -> {
            }
            Lifecycle.STATE.UPDATE -> {}
            Lifecycle.STATE.RESUME -> {}
            Lifecycle.STATE.PAUSE -> {}
            Lifecycle.STATE.DESTROY -> {}
        }
    }
}
