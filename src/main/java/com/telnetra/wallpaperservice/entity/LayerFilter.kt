/*
 * Describes a per-layer texture filter as a filter type plus JSON parameters, and builds the
 * matching texture filter when rendering needs it. getTextureFilter builds the filter through
 * createTextureFilter on first use and caches it on this instance. Later calls return that same
 * object until destroy releases it and clears the cache. createTextureFilter reads filter-specific
 * keys from param. For D4 and BLEND it also decodes a bitmap named by param's "texture" key,
 * loaded through the bus's resource manager for the wallpaper's id. Any error during creation is
 * logged and gives a null filter.
 */
package com.telnetra.wallpaperservice.entity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.annotation.JSONField
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter
import com.chillingvan.canvasgl.textureFilter.GaussianBlurFilter
import com.chillingvan.canvasgl.textureFilter.PixelationFilter
import com.chillingvan.canvasgl.textureFilter.RGBFilter
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.constant.DefValues
import com.telnetra.wallpaperservice.enums.BlendType
import com.telnetra.wallpaperservice.filter.D4DepthBlendFilter
import com.telnetra.wallpaperservice.filter.DiffDepthBlendFilter
import com.telnetra.wallpaperservice.filter.RippleFilter
import com.belneno.common.file.FileTool
import com.belneno.common.log.errorLog
import java.io.Serializable

open class LayerFilter(
    @JSONField var filterType: Filter = Filter.NONE,
    @JSONField var param: JSONObject? = null
) : Serializable {
    enum class Filter {
        NONE, RGB, PIXELATION, BLUR,RIPPLE,D4,BLEND
    }

    companion object {
        /**
         * Returns null for NONE, for a blend type other than D4 or DIFF, when the blend texture
         * cannot be resolved, or when any step throws.
         */
        fun createTextureFilter(layerFilter: LayerFilter, layer: ResLayer, wallpaper: WallpaperEntity,bus: WallpaperBus?): BasicTextureFilter? {
            return try {
                when (layerFilter.filterType) {
                    Filter.RGB -> {
                        RGBFilter(
                            layerFilter.param!!.getFloatValue("red"),
                            layerFilter.param!!.getFloatValue("green"),
                            layerFilter.param!!.getFloatValue("blue")
                        )
                    }

                    Filter.PIXELATION -> {
                        PixelationFilter(
                            layerFilter.param!!.getFloatValue("pixel")
                        )
                    }

                    Filter.BLUR -> {
                        GaussianBlurFilter(
                            layerFilter.param!!.getFloatValue("blurSize")
                        )
                    }

                    Filter.RIPPLE -> RippleFilter(bus = bus)
                    // Both D4 and BLEND end up here, and the filter class is chosen by param's
                    // blendType, falling back to DefValues.blendType when that is absent.
                    Filter.D4, Filter.BLEND -> {
                        layerFilter.param?.getString("texture")?.let {
                            bus?.resManager?.getResStream(it, wallpaper.id)?.let { inputStream ->
                                BitmapFactory.decodeStream(inputStream).let {
                                    var blendBitmap: Bitmap? = it
                                    val blendType = layerFilter.param?.getObject(
                                        "blendType",
                                        BlendType::class.java
                                    ) ?: DefValues.blendType
                                    // Uses 50 when param is null or has no blendStrength key.
                                    val blendStrength = layerFilter.param?.getInteger("blendStrength") ?: 50
                                    // This return exits createTextureFilter directly with the
                                    // chosen filter, because let is inline.
                                    return (when (blendType){
                                        BlendType.D4 -> D4DepthBlendFilter(blendBitmap!!,blendStrength,bus)
                                        BlendType.DIFF -> DiffDepthBlendFilter(blendBitmap!!,blendStrength,bus)
                                        else -> null
                                    }).apply {
                                        // Runs once the filter object exists, closing the stream
                                        // the bitmap was decoded from.
                                        FileTool.closeIO(inputStream)
                                    }
                                }

                            }

                        }
                        // Reached when the texture key, the bus, its resource manager or the
                        // resource stream is missing.
                        null
                    }


                    else -> null

                }

            } catch (e: Throwable) {
                // This also catches a null param for RGB, PIXELATION or BLUR, thrown by the
                // non-null assertions above.
                errorLog(e)
                null
            }

        }
    }

    /**
     * Owned by this instance; it is set on the first successful getTextureFilter call and cleared
     * by destroy.
     */
    private var textureFilter: BasicTextureFilter? = null

    /**
     * After this call, the next getTextureFilter call builds a fresh filter.
     */
    fun destroy(){
        textureFilter?.destroy()
        textureFilter = null
    }

    /**
     * A null result is not cached, so a failed creation is attempted again on every call.
     */
    fun getTextureFilter(layer: ResLayer,wallpaper: WallpaperEntity,bus: WallpaperBus): BasicTextureFilter? {
        if (textureFilter == null) {
            textureFilter = createTextureFilter(this,layer, wallpaper,bus)
        }

        return textureFilter
    }
}
