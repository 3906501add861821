/*
 * Drives one wallpaper instance. onInit builds a WallpaperBus, picks the IWallpaper for the entity
 * from WallpaperLoader, registers broadcast receivers and the message listener, then initialises
 * the wallpaper. onDraw advances the bus timer, draws only while running, can sleep to cap the
 * frame rate, and always asks for the next render. Resume and pause toggle running and reset
 * timing. onWallpaperDestroy unregisters everything and drops the bus and receiver. onUpdate
 * chains pause, destroy and init again when a wallpaper-change message arrives inside a
 * WallpaperService.
 */
package com.telnetra.wallpaperservice.service.imp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.IWallpaper
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.WallpaperSetting
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.enums.MsgEventType.MSG_WALLPAPER_CHANGED
import com.telnetra.wallpaperservice.event.MsgEvent
import com.telnetra.wallpaperservice.interfaces.RenderingController
import com.telnetra.wallpaperservice.receiver.LocalBroadcastReceiver
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.res.IResManager
import com.telnetra.wallpaperservice.service.IWallpaperService
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog
import com.belneno.common.showToast

import javax.microedition.khronos.opengles.GL10

abstract class ImpWallpaperService : IWallpaperService, MsgEvent {

    /**
     * Set by resume and pause and read in onDraw. Volatile makes a change written on one thread
     * visible to onDraw on another.
     */
    @Volatile
    private var running = false

    private lateinit var wallpaperEntity: WallpaperEntity
    private var iWallpaper: IWallpaper? = null
    private var wallpaperBus: WallpaperBus? = null
    /**
     * With 120, the target frame time is 1000 / 120 = 8 ms after integer division.
     */
    private val refreshRate = 120f// 刷新率，每秒更新的次数 ,这是最大刷新率

    /**
     * Time of the previous frame in milliseconds. delta is the gap between the two most recent
     * frames.
     */
    private var lastTime: Long = 0
    private var delta: Long = 0
    private var context: Context?=null

    private var receiver: LocalBroadcastReceiver?=null

    abstract fun getRenderingController(): RenderingController?

    abstract fun getWallpaper(): WallpaperEntity


    open fun getResManager(): IResManager {
        return FileResManager()
    }

    override fun onDraw(canvas: ICanvasGL) {
        try {
            val currentTime = System.currentTimeMillis()
            // Resume sets lastTime, so the first delta after a pause excludes the paused time.
            delta = currentTime - lastTime
            lastTime = currentTime
            wallpaperBus?.wallpaperTimer?.update(delta)

            if (running) {
                iWallpaper?.onDraw(canvas, delta)
            }
            var requestLowFps =
                WallpaperSetting.getItem<Any>(WallpaperSetting.SettingItem.SETTING_ITEM_LOCK_FPS)
            // Throws if the setting is not a Boolean; the catch below then logs it.
            if ((requestLowFps as Boolean)) {
                // 设置refreshTime来实现低帧率效果
                val elaspedTime = System.currentTimeMillis() - currentTime //实际
                // Example: a frame that took 3 ms sleeps 8 - 3 = 5 ms. A frame of 8 ms or more
                // does not sleep.
                val refreshTime = 1000 / refreshRate.toInt() //目标
                if (elaspedTime < refreshTime) {
                    Thread.sleep(refreshTime.toLong() - elaspedTime)
                }
            }
        } catch (e: Exception) {
            errorLog(e)
        } finally {
            // Runs in finally, so the render loop keeps requesting frames even when drawing or the
            // setting cast throws.
            getRenderingController()?.requestRender()
        }

    }

    override fun onInit(context: Context, onInitComplete: () -> Unit) {
        try {
            this.context = context
            this.wallpaperEntity = getWallpaper()
            wallpaperEntity.let {
                // If the loader finds no IWallpaper for this entity, iWallpaper keeps its previous
                // value, which is null on the first init.
                WallpaperLoader.getIWallpaperByType(it)?.let { iWallpaper = it }
            }
            wallpaperBus = WallpaperBus().apply {
                this.resManager = getResManager()
                this.context = context
                this.controller = getRenderingController()
                // Registers this object so that onMsg receives bus events such as
                // MSG_WALLPAPER_CHANGED.
                eventManager.registerEvent(this@ImpWallpaperService)
                this.wallpaperEntity = this@ImpWallpaperService.wallpaperEntity
                this.isPreview = this@ImpWallpaperService.isPreview
            }

            //Receiver
            if(receiver == null){
                // The null check avoids registering twice. onWallpaperDestroy clears receiver, so
                // the next init registers again.
                receiver = LocalBroadcastReceiver().apply {
                    this.bus = this@ImpWallpaperService.wallpaperBus
                }
                //System
                val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
                intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED)
                // System broadcasts for screen on, screen off and wallpaper changed go to the same
                // receiver as the app-local ones.
                context?.registerReceiver(receiver, intentFilter)
                //App
                val appIntentFilter = IntentFilter(MSG_WALLPAPER_CHANGED.name)
                appIntentFilter.addAction(MSG_WALLPAPER_CHANGED.name)
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, appIntentFilter)
            }

            // onInitComplete runs only through the wallpaper's own callback, so it never fires
            // when iWallpaper is null or when init throws.
            iWallpaper?.onInit(wallpaperEntity,wallpaperBus!!) {
               onInitComplete()
            }
        } catch (e: Exception) {
            errorLog(e)
        }

    }

    override fun onUpdate(onInitComplete: () -> Unit) {
        getWallpaper()
        debugLog("update=================>")
        // Order matters here: pause stops drawing, destroy unregisters and drops the bus, and
        // onInit builds it again. Resume happens only in the completion callback. If onInit has
        // never run, context is null and nothing is rebuilt.
        onWallpaperPause()
        onWallpaperDestroy()
        context?.let {
            onInit(it) {
                onWallpaperResume()
                onInitComplete()
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        iWallpaper?.onSurfaceChanged(gl, width, height)
    }

    override fun onWallpaperResume() {
        // Resetting lastTime and the timer keeps the first delta after resume small.
        lastTime = System.currentTimeMillis()
        wallpaperBus?.wallpaperTimer?.reset()

        iWallpaper?.onResume()

        running = true
    }

    override fun onWallpaperPause() {
        iWallpaper?.onPause()

        delta = 0


        running = false
    }

    override fun onWallpaperDestroy() {
        iWallpaper?.onDestroy()

        //unregister
        context?.let {
            // receiver is non-null only after onInit registered it with both the context and
            // LocalBroadcastManager, so both are unregistered together.
            if(receiver != null){
                it.unregisterReceiver(receiver)
                LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver!!)
            }
        }
        wallpaperBus?.eventManager?.unRegisterEvent(this)

        receiver = null
        wallpaperBus = null
    }

    override fun onWallpaperTouchEvent(event: MotionEvent?) {
        // Dispatched to every touch listener on the bus. After destroy the bus is null, so touches
        // are dropped.
        wallpaperBus?.wallpaperEventManager?.touchEvents?.forEach { it.onTouchEvent(event) }
    }


    /**
     * 是否是预览
     */
    var isPreview = true
        set(value) {
            // Pushes the new value into the current bus. onInit copies the field into each newly
            // built bus.
            wallpaperBus?.let {
                it.isPreview = value
            }
            field = value
        }


    override fun onMsg(msg: MsgEventType, data: Any?) {
        when (msg) {
            MSG_WALLPAPER_CHANGED -> {
                wallpaperBus?.let {
                    // Inside the wallpaper service the change reloads the wallpaper. Elsewhere it
                    // only shows a toast, and only when data equals 0.
                    if (it.context is WallpaperService) {
                        onUpdate()
                    } else {
                        if (data == 0) {
                            it.context?.let {
                                it.showToast("壁纸已更改。")
                            }
                        }

                    }
                }

            }
            else -> {}
        }
    }
}
