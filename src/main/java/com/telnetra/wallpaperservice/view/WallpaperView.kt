/*
 * Base GL view that hands the wallpaper's work to an IWallpaperService and draws only on request.
 * The service comes from createWallpaperService and gets its wallpaper, resource manager and
 * redraw trigger back from this view. Surface creation starts the service once and then resumes
 * it, and the mInit flag makes pause and resume do nothing until that has happened. destroy
 * releases the service and clears the flag, so the next surface creation starts the service again.
 */
package com.telnetra.wallpaperservice.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glview.GLView
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.interfaces.RenderingController
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.res.IResManager
import com.telnetra.wallpaperservice.service.IWallpaperService
import com.telnetra.wallpaperservice.service.imp.ImpWallpaperService
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 *@desc: WallpaperView 渲染的基础类
 */
abstract class WallpaperView : GLView, IWallpaperView {

    constructor(context: Context?) : super(context){
        // With this mode a frame is drawn only after requestRender, which the service reaches
        // through the controller built in createWallpaperService.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        renderMode = RENDERMODE_WHEN_DIRTY
    }


    abstract val wallpaper: WallpaperEntity

    /**
     * Each read builds a new FileResManager unless a subclass overrides this property.
     */
    open val resManager: IResManager
        get() = FileResManager()

    /**初始化*/
    private var mInit = false

    val iWallpaperService: IWallpaperService = createWallpaperService()

    /**
     * 实现 WallpaperService 接口类
     */
    override fun createWallpaperService(): IWallpaperService {
        // These overrides read the view's properties when they are called, not when this object is
        // built during construction.
        return object : ImpWallpaperService(){
            override fun getWallpaper(): WallpaperEntity {
                return this@WallpaperView.wallpaper
            }

            override fun getResManager(): IResManager {
                return this@WallpaperView.resManager
            }

            override fun getRenderingController(): RenderingController {
                return object : RenderingController{
                    override fun requestRender() {
                        this@WallpaperView.requestRender()
                    }
                }

            }
        }

    }



    /**手动初始化 WallpaperService*/
    fun initService(onInitComplete: () -> Unit = {}) {
        // Guards against running onInit twice when the surface is created again.
        if (mInit) return
        iWallpaperService.onInit(context, onInitComplete)
        mInit = true
    }


    override fun onGLDraw(canvas: ICanvasGL?) {
        canvas?.let { iWallpaperService.onDraw(it) }
    }


    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        super.onSurfaceCreated(gl, config)
        // onResume resumes the service and the GL view only after the service has started.
        initService { onResume() }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
        iWallpaperService.onSurfaceChanged(gl, width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The result of super is dropped; returning true keeps this view receiving the whole touch
        // sequence.
        super.onTouchEvent(event)
        iWallpaperService.onWallpaperTouchEvent(event)
        return true
    }


    override fun onPause() {
        // Before initialization nothing happens, including the GL view's own pause.
        if (!mInit) return
        iWallpaperService.onWallpaperPause()
        super.onPause()
    }

    override fun onResume() {
        if (!mInit) return
        iWallpaperService.onWallpaperResume()
        super.onResume()
    }


    /**
     * 释放 Wallpaper 资源
     */
    fun destroy() {
        // Releases the service and the bitmap cache, then clears the flag so initService can start
        // the service again.
        iWallpaperService.onWallpaperDestroy()
        clearBitmapCache()
        mInit = false
        super.onDetachedFromWindow()
    }

}
