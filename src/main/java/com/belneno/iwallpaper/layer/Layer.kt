/*
 * Base type for one wallpaper layer, plus a factory that builds the matching subclass from layer
 * data. createLayer fills the lateinit fields and plain properties before calling init, because
 * subclasses read bus, wallpaper and fileName there, and reading an unset lateinit field throws.
 * draw returns the bitmap for the current canvas size and elapsed delta. Size, pause and resume
 * hooks default to no-ops. The base onDestroy releases the filter, which is why overrides call
 * super. Transform holds each layer's offset, scale, rotation and alpha.
 */
package com.belneno.iwallpaper.layer

import android.graphics.Bitmap
import com.alibaba.fastjson2.JSONObject
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.textureFilter.BasicTextureFilter
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.entity.LayerFilter
import com.telnetra.wallpaperservice.entity.ResLayer
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.enums.LayerType
import com.belneno.common.log.errorLog
import java.io.FileNotFoundException

abstract class Layer {
    lateinit var wallpaper: WallpaperEntity
    lateinit var bus: WallpaperBus
    var name: String = ""
    var type: LayerType = LayerType.IMAGE
    var fileName: String = ""
    var param: JSONObject? = null
    var filter: LayerFilter? = null
    lateinit var resLayer: ResLayer
    val transform: Transform = Transform()
    /**
     * Recomputed from the filter on every read; it is null when the layer has no filter.
     */
    val textureFilter: BasicTextureFilter?
        get() {
            return filter?.getTextureFilter(resLayer, wallpaper, bus)
        }

    /**
     * The defaults are the identity: no offset or rotation, scale 1 and alpha 1.
     */
    data class Transform(
        var offsetX: Float = 0f,
        var offsetY: Float = 0f,
        var scale: Float = 1f,
        var rotateX: Float = 0f,
        var rotateY: Float = 0f,
        var rotateZ: Float = 0f,
        var alpha: Float = 1f
    ){
        /**
         * Resets every field to the constructor defaults.
         */
        fun restore(){
            offsetX = 0f
            offsetY = 0f
            scale = 1f
            rotateX = 0f
            rotateY = 0f
            rotateZ = 0f
            alpha = 1f
        }
        /**
         * Copies the values field by field, so this instance does not share state with the
         * argument.
         */
        fun set(transform: Transform){
            offsetX = transform.offsetX
            offsetY = transform.offsetY
            scale = transform.scale
            rotateX = transform.rotateX
            rotateY = transform.rotateY
            rotateZ = transform.rotateZ
            alpha = transform.alpha
        }
    }

    @Throws(FileNotFoundException::class)
    abstract fun init()
    abstract fun draw(
        canvasWidth: Int,
        canvasHeight: Int,
        delta: Long,
    ): Bitmap?
    open fun onSizeChange(width: Int, height: Int){}
    open fun onPause(){}
    open fun onResume(){}
    /**
     * Default does nothing, for layers that only hand back bitmaps from draw.
     */
    open fun canvasDraw(canvas: ICanvasGL, delta: Long) {}
    open fun onDestroy(){
        filter?.destroy()
    }

    companion object {
        fun createLayer(layerData: ResLayer, bus: WallpaperBus, wallpaperEntity: WallpaperEntity): Layer?{
            try {
                val type = layerData.type
                val name = layerData.name
                val fileName = layerData.fileName
                // Layer data missing a type, name or file name produces no layer.
                if(type == null || name == null || fileName == null){
                    return null
                }
                val param = layerData.param
                val layer = when(type){
                    LayerType.IMAGE->{
                        ImageLayer()
                    }
                    LayerType.GIF->{
                        GIFLayer()
                    }
                    LayerType.APNG->{
                        ApngLayer()
                    }
                    LayerType.VIDEO->{
                        VideoLayer()
                    }
                    LayerType.WEBP->{
                        WebpLayer()
                    }
                    LayerType.EFFECTS->{
                        EffectsLayer()
                    }
                    else->{
                        // Layer types not listed above produce no layer, and the assignments below
                        // are then skipped through the safe calls.
                        null
                    }
                }
                layer?.resLayer = layerData
                layer?.bus = bus
                layer?.wallpaper = wallpaperEntity
                layer?.type = type
                layer?.name = name
                layer?.fileName = fileName
                layer?.param = param
                layer?.filter = layerData?.filter
                // init runs last so that every field it may read is already set.
                layer?.init()
                return layer
            }catch (e: Exception){
                // Any exception, including a FileNotFoundException from init, is logged and null
                // is returned, so a layer whose init failed is never returned.
                errorLog(e)
            }
            return null
        }
    }
}
