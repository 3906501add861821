/*
 * Runs a GL live wallpaper: it loads a resource manifest, builds one Layer per entry in parallel
 * off the main thread, and hands each frame to the subclass's onDrawFrame. onInit and update store
 * the entity and bus, then start loadingRes. loadingRes fetches the manifest on the IO dispatcher,
 * creates the layers, and then sets initializer and calls onComplete on the main thread. The
 * loader, onDraw, destroyLayers, onSurfaceChanged and the pause/resume callbacks all take the lock
 * on layers. In the running service, outside preview, a wallpaper that is not permitted or has
 * expired shows its preview image with an expiry overlay instead of its layers.
 */
package com.belneno.iwallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import com.bumptech.glide.Glide
import com.chillingvan.canvasgl.ICanvasGL
import com.chillingvan.canvasgl.glcanvas.GLPaint
import com.telnetra.wallpaperservice.IWallpaper
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.entity.BaseRes
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.event.Lifecycle
import com.telnetra.wallpaperservice.event.TimerEvent
import com.telnetra.wallpaperservice.event.TouchEvent
import com.telnetra.wallpaperservice.utils.CanvasTool
import com.belneno.common.file.FileTool
import com.belneno.common.log.errorLog
import com.belneno.iwallpaper.canvas.DrawFPS
import com.belneno.iwallpaper.canvas.DrawUtils
import com.belneno.iwallpaper.layer.Layer
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseWallpaper : IWallpaper, TimerEvent, TouchEvent {
    /**
     * Holds layers in manifest order; it is filled only after a whole load finishes and emptied by
     * destroyLayers.
     */
    private val layers = ArrayList<Layer>()
    private var manifest: BaseRes<*>? = null
    private var defaultWallpaper: Bitmap? = null
    private var expireBitmap: Bitmap? = null
    private var drawFPS: DrawFPS? = null
    /**
     * Set by onSecondEvent once invalidTime has passed; nothing here sets it back to false.
     */
    private var expire = false
    /**
     * Kept so that update and onDestroy can cancel a load still in flight.
     */
    private var loadJob: Job? = null
    private val paint = GLPaint().apply {
        color = Color.parseColor("#F0F0F0")
        style = Paint.Style.FILL
    }

    @JvmField
    internal var width = 0
    @JvmField
    internal var height = 0
    @JvmField
    internal var initializer = false

    lateinit var wallpaperBus: WallpaperBus
    lateinit var wallpaperEntity: WallpaperEntity

    abstract fun onDrawFrame(canvas: ICanvasGL, delta: Long)

    override fun onDraw(canvas: ICanvasGL, delta: Long) {
        // If the fallback drawing throws, the error is logged and the frame falls through to
        // normal drawing.
        if (wallpaperBus.context is WallpaperService && !wallpaperBus.isPreview && (!wallpaperEntity.isPermitUse || expire)) {
            try {
                drawDefaultWallpaper(canvas)
                return
            } catch (e: Exception) {
                errorLog(e)
            }
        }

        if (initializer) {
            try {
                // destroyLayers takes the same lock, so layers are not recycled mid-frame
                synchronized(layers) { onDrawFrame(canvas, delta) }
            } catch (e: Exception) {
                errorLog(e, this)
            }
        }
        drawFPS(canvas)
        // Frees GL resources whose bitmaps were recycled since the last frame, such as those of
        // layers destroyed by destroyLayers.
        canvas.glCanvas.deleteRecycledResources()
    }

    private fun drawDefaultWallpaper(canvas: ICanvasGL) {

        // The first call only loads the image, synchronously on the render thread through Glide's
        // submit().get(), and draws nothing; drawing starts on the next frame. expireBitmap below
        // follows the same load-then-draw pattern.
        if (defaultWallpaper == null) {
            defaultWallpaper =
                wallpaperBus.context?.let {
                    Glide.with(it).asBitmap().load(wallpaperEntity.previewImage)
                        .submit().get()
                }
        } else {
            if (defaultWallpaper?.isRecycled == true) return
            defaultWallpaper?.let {
                // Centred and scaled by a factor that CanvasTool derives from the image size and
                // the canvas size.
                DrawUtils.drawBitmapInCenter(
                    canvas,
                    it,
                    Layer.Transform(),
                    CanvasTool.calculateScaleFactor(
                        it.width, it.height, canvas.width, canvas.height, 1f
                    )
                )
            }
        }

        // 已经过期
        if (expireBitmap == null) {
            wallpaperBus.context?.assets?.let {
                val inStream = it.open("expire_txt.png")
                expireBitmap = BitmapFactory.decodeStream(inStream)
                FileTool.closeIO(inStream)
            }
        } else {
            DrawUtils.drawBitmapInCenter(
                canvas,
                expireBitmap!!,
                Layer.Transform(),
                1f
            )

        }
    }

    private fun drawFPS(canvas: ICanvasGL) {
        if (drawFPS == null) {
            // Created lazily on the first frame; onDestroy nulls it, so the next frame creates a
            // new one.
            drawFPS = DrawFPS(150, 120)
        }
        drawFPS?.draw(canvas)
    }

    override fun onInit(res: WallpaperEntity, bus: WallpaperBus, onComplete: () -> Unit) {
        // Cleared so that onDraw stops calling onDrawFrame before the new entity's layers exist.
        initializer = false
        wallpaperEntity = res
        wallpaperBus = bus
        wallpaperBus.lifecycleManager.lifecycle(Lifecycle.STATE.INIT)
        loadingRes(onComplete)
    }

    private fun loadingRes(onComplete: () -> Unit) {
        initializer = false
        // Each load runs in a fresh scope that no lifecycle owns, so cancelling loadJob is the
        // only way to stop it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            manifest = wallpaperBus.resManager.getResManifest(wallpaperEntity.id)
            analysisRes(this)
            withContext(Dispatchers.Main) {
                initializer = true
                onComplete()
            }
        }
    }

    private suspend fun analysisRes(coroutineScope: CoroutineScope) {
        val list = ArrayList<Job>()
        val map = LinkedHashMap<Int, Layer>()
        synchronized(layers) {
            // Each entry gets a child job and keeps its index. For example, if entry 1 of three
            // yields null, the map holds 0 and 2, and those two are added in that order whichever
            // job finishes first.
            manifest?.res?.forEachIndexed { i, layer ->
                list.add(coroutineScope.launch {
                    Layer.createLayer(layer, wallpaperBus, wallpaperEntity)?.let {
                        it.onSizeChange(width, height)
                        // layers are created in parallel, so the shared map needs a lock
                        synchronized(map) {
                            map[i] = it
                        }
                    }
                })
            }
        }
        // Waits for every child job; an entry for which createLayer returns null just leaves a gap
        // in the map.
        list.joinAll()
        synchronized(layers) {
            // After a cancel, the layers built by this run are destroyed here instead of being
            // added to the list.
            if (!coroutineScope.isActive) {
                map.values.forEach { it.onDestroy() }
                return
            }
            for (i in 0 until list.size) {
                map[i]?.let { layer ->
                    // The size is applied again under the lock in case the surface changed meanwhile.
                    layer.onSizeChange(width, height)
                    layers.add(layer)
                }
            }
        }
    }

    override fun update(res: WallpaperEntity, onComplete: () -> Unit) {
        initializer = false
        wallpaperEntity = res
        wallpaperBus.lifecycleManager.lifecycle(Lifecycle.STATE.UPDATE)
        // Cancelling first makes the old loader's isActive check fail, so it discards its layers
        // instead of adding them after destroyLayers has cleared the list.
        loadJob?.cancel()
        destroyLayers()
        loadingRes(onComplete)
    }

    override fun onDestroy() {
        wallpaperBus.lifecycleManager.lifecycle(Lifecycle.STATE.DESTROY)
        loadJob?.cancel()
        destroyLayers()
        drawFPS?.destroyed()
        drawFPS = null

        // Dropped so that a later fallback draw loads the images again.
        defaultWallpaper = null
        expireBitmap = null
    }

    fun destroyLayers() {
        synchronized(layers) {
            layers.forEach { it.onDestroy() }
            layers.clear()
        }
    }

    override fun onSecondEvent(second: Long, fps: Int) {
        val timer = wallpaperBus.timer
        // The FPS label is refreshed once per second from the timer.
        drawFPS?.text = "FPS:${timer.FPS}"

        val invalidTime = wallpaperEntity.invalidTime
        // Compared in epoch milliseconds; a null invalidTime never expires.
        if (invalidTime != null && invalidTime.time < System.currentTimeMillis()) {
            expire = true
        }
    }

    override fun onPause() {
        // Detaches the timer and the event registration, so onSecondEvent stops until onResume
        // registers this object again.
        wallpaperBus.timer.setTimeEvent(null)
        wallpaperBus.eventManager.unRegisterEvent(this)
        wallpaperBus.lifecycleManager.lifecycle(Lifecycle.STATE.PAUSE)
        synchronized(layers) { layers.forEach { it.onPause() } }
    }

    override fun onResume() {
        wallpaperBus.timer.setTimeEvent(this)
        wallpaperBus.eventManager.registerEvent(this)
        wallpaperBus.lifecycleManager.lifecycle(Lifecycle.STATE.RESUME)
        synchronized(layers) { layers.forEach { it.onResume() } }
    }

    override fun onTouchEvent(event: MotionEvent?) {

    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // Stored so that layers created later by analysisRes get the current size.
        this.width = width
        this.height = height
        synchronized(layers) { layers.forEach { it.onSizeChange(width, height) } }
    }

    /**
     * Returns the live list, not a copy; this class changes it only under synchronized(layers).
     */
    fun getLayers(): ArrayList<Layer> = layers
    fun getManifest(): BaseRes<*>? = manifest
    fun setManifest(manifest: BaseRes<*>?) {
        this.manifest = manifest
    }
}
