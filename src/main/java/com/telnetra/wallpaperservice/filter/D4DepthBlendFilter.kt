/*
 * Depth blend variant that keeps DepthBlendFilter's vertex shader and mGyro uniform but loads its
 * fragment shader from the asset depth_blend_d4.glsl.
 */
package com.telnetra.wallpaperservice.filter

import android.graphics.Bitmap

import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.utils.ShaderTool

class D4DepthBlendFilter(secondBitmap: Bitmap, blendStrength: Int, bus: WallpaperBus? = null) : DepthBlendFilter(secondBitmap, blendStrength, bus) {


    override fun getFragmentShader(): String {
        return ShaderTool.loadShaderFromAssets("depth_blend_d4.glsl")
    }

}
