/*
 * Runs a live wallpaper by giving each engine a WallpaperView that draws into the engine's own
 * surface. The engine passes surface changes, surface destruction, touches and visibility to that
 * view. On a visibility change it also copies the engine's preview flag into an
 * ImpWallpaperService and then restarts or stops rendering. The view is rebuilt on each
 * onSurfaceCreated and released in onDestroy.
 */
package com.telnetra.wallpaperservice.service

import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder

import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.service.imp.ImpWallpaperService
import com.telnetra.wallpaperservice.view.WallpaperView

abstract class AbstractWallpaperService : WallpaperService() {


    /**
     * Touch delivery is switched on in init, so the engine's onTouchEvent receives events from its
     * creation.
     */
    inner class WallpaperEngine : Engine() {
        /**
         * Null before the first surface exists and after onDestroy. Every use goes through ?., so
         * calls in those states do nothing.
         */
        private var glview: WallpaperView? = null

        init {
            // 启用触摸事件
            setTouchEventsEnabled(true)
        }

        override fun onDestroy() {
            super.onDestroy()
            glview?.destroy()
             glview = null
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            if (holder != null) {
                glview?.surfaceChanged(holder, format, width, height)
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)

            // Replaced on every onSurfaceCreated after destroying the previous instance.
            glview?.destroy()
            // getHolder is overridden so the view renders into the wallpaper engine's surface
            // instead of one of its own.
            glview = object : com.telnetra.wallpaperservice.view.WallpaperView(this@AbstractWallpaperService) {
                override fun getHolder(): SurfaceHolder {

                    return if (surfaceHolder != null) surfaceHolder as SurfaceHolder
                    else super.getHolder()
                }

                override val wallpaper: WallpaperEntity get() {
                    // The !! throws if the loader returns null, whenever the view reads wallpaper.
                    return WallpaperLoader.loadWallpaperRes()!!//获取壁纸资源的load!!
                }

                // The view's own touch handling always returns false. Touches reach the service
                // only through the engine's onTouchEvent below.
                override fun onTouchEvent(event: MotionEvent?): Boolean {
                    return false
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            if (holder != null) {
                glview?.surfaceDestroyed(holder)
            }
        }

        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)

            // Forwarded to the touch listeners of the service that the view holds, if any.
            glview?.iWallpaperService?.onWallpaperTouchEvent(event)

        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // The preview flag is copied before restart, so the service knows whether it is
            // running in the picker preview.
            val wallpaperService = glview?.iWallpaperService
            if(wallpaperService is ImpWallpaperService){
                glview?.iWallpaperService?.let {
                    if(it is ImpWallpaperService){
                        it.isPreview = isPreview
                    }
                }

            }


            if (visible) {
                glview?.restart()
            } else {
                glview?.stop()
            }
        }

    }

    /**
     * Each call creates a new engine, so a preview and the home screen each get their own view.
     */
    override fun onCreateEngine(): Engine {
        return WallpaperEngine()
    }




}
