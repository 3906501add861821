/*
 * Depth blend variant that loads its fragment shader from depth_blend_diff.glsl. Everything else,
 * including how the mGyro uniform is set, comes from DepthBlendFilter.
 */
package com.telnetra.wallpaperservice.filter

import android.graphics.Bitmap

import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glcanvas.BasicTexture
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.utils.ShaderTool

class DiffDepthBlendFilter(secondBitmap: Bitmap, blendStrength: Int, bus: WallpaperBus? = null) : DepthBlendFilter(secondBitmap, blendStrength, bus) {


    override fun getFragmentShader(): String {
        return ShaderTool.loadShaderFromAssets("depth_blend_diff.glsl")
    }

    /**
     * Only delegates to the parent, so mGyro is computed and uploaded exactly as in
     * DepthBlendFilter.
     */
    override fun onPreDraw(program: Int, texture: BasicTexture?, canvas: ICanvasGL?) {
        super.onPreDraw(program, texture, canvas)
    }

}
