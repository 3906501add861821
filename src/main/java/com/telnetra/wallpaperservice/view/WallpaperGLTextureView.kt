/*
 * Hosts a wallpaper in a GL texture view and forwards the view's lifecycle, touch and draw
 * callbacks to a service built by createWallpaperService. Subclasses supply the wallpaper entity
 * and may override the resource manager; the anonymous service reads both back through getters.
 * Surface creation starts initialization, and drawing, start and stop do nothing until the service
 * reports that init is complete.
 */
package com.telnetra.wallpaperservice.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glview.texture.GLTextureView
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.interfaces.RenderingController
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.res.IResManager
import com.telnetra.wallpaperservice.service.IWallpaperService
import com.telnetra.wallpaperservice.service.imp.ImpWallpaperService
import com.belneno.common.log.debugLog

abstract class WallpaperGLTextureView : GLTextureView, IWallpaperView {

    abstract val wallpaper: WallpaperEntity

    /**
     * A new FileResManager is created on each read unless a subclass overrides this property.
     */
    open val resManager: IResManager
        get() {
            return FileResManager()
        }

    private var mInit = false

    /**
     * This is built during base-class construction, but the service reads wallpaper and resManager
     * lazily through getters, not at this point.
     */
    val iWallpaperService: IWallpaperService = createWallpaperService()

    override fun createWallpaperService(): IWallpaperService = object : ImpWallpaperService() {
        override fun getRenderingController(): RenderingController {
            return object : RenderingController {
                override fun requestRender() {
                    this@WallpaperGLTextureView.requestRender()
                }
            }
        }

        override fun getResManager(): IResManager {
            return this@WallpaperGLTextureView.resManager
        }

        override fun getWallpaper(): WallpaperEntity {
            return this@WallpaperGLTextureView.wallpaper
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        iWallpaperService.onWallpaperTouchEvent(event)
        // The touch is always reported as consumed, after both the base class and the service have
        // seen it.
        return true
    }

    override fun onGLDraw(canvas: ICanvasGL?) {
        // Frames that arrive before init completes, or without a canvas, are skipped.
        if (mInit && (canvas != null)) {
            iWallpaperService.onDraw(canvas)
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        super.onSurfaceChanged(width, height)
        iWallpaperService.onSurfaceChanged(null,width, height)
    }

    override fun onSurfaceCreated() {
        super.onSurfaceCreated()
        debugLog("----onSurfaceCreated---")
        initService(onInitComplete = {
            start()
        })
    }

    fun initService(onInitComplete: () -> Unit = {}) {
        // The flag is set first so that start() called from the callback passes its guard; then
        // the caller's callback and the onInitComplete hook run.
        iWallpaperService.onInit(context, {
            mInit = true
            onInitComplete.invoke()
            this@WallpaperGLTextureView.onInitComplete()
        })
    }

    open fun onInitComplete() {

    }

    override fun onPause() {
        super.onPause()
        stop()
    }

    override fun onResume() {
        super.onResume()
        start()
    }

    fun start() {
        if (!mInit) {
            return
        }
        iWallpaperService.onWallpaperResume()
        requestRender()
    }

    override fun getRenderMode(): Int {
        return 0
    }

    fun stop() {
        if (!mInit) {
            return
        }
        iWallpaperService.onWallpaperPause()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surface, width, height)

    }

    /**
     * mInit is cleared last, so later start and stop calls are ignored until initService completes
     * again.
     */
    fun destroy() {
        iWallpaperService.onWallpaperDestroy()
        clearTextureCache()
        mInit = false
    }
}
