/*
 * Bundles the shared state a wallpaper receives in onInit: context, rendering controller, current
 * entity, resource manager, preview flag, timer, and event and lifecycle managers. The fields are
 * internal, so only this module can set them; other modules read them through the public getters,
 * which expose the managers by their interfaces.
 */
package com.telnetra.wallpaperservice

import android.content.Context
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.interfaces.IEventManager
import com.telnetra.wallpaperservice.interfaces.ILifecycleManager
import com.telnetra.wallpaperservice.interfaces.ITimer
import com.telnetra.wallpaperservice.interfaces.RenderingController
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.res.IResManager
import com.telnetra.wallpaperservice.service.imp.LifecycleManager
import com.telnetra.wallpaperservice.service.imp.WallpaperEventManager
import com.telnetra.wallpaperservice.service.imp.WallpaperTimer

class WallpaperBus {
    internal var context: Context? = null
    internal var controller: RenderingController? = null
    internal var wallpaperEntity: WallpaperEntity? = null
    internal val wallpaperTimer: WallpaperTimer = WallpaperTimer()
    internal val wallpaperEventManager: WallpaperEventManager = WallpaperEventManager()
    internal val wallpaperLifecycle: LifecycleManager = LifecycleManager()
    /**
     * Defaults to a FileResManager; being a var, it can be replaced within the module.
     */
    internal var resManager: IResManager = FileResManager()

    internal var isPreview: Boolean = true

    public val eventManager: IEventManager
        get() = wallpaperEventManager
    public val renderingController: RenderingController?
        get() = controller
    public val lifecycleManager: ILifecycleManager
        get() = wallpaperLifecycle
    public val timer: ITimer
        get() = wallpaperTimer

    fun getContext(): Context? = context

    fun getResManager(): IResManager = resManager

    fun isPreview(): Boolean = isPreview

    /**
     * Never returns null: with no entity set, each call builds a new WallpaperEntity that is not
     * stored, so edits to it are lost.
     */
    fun getWallpaperEntity(): WallpaperEntity = wallpaperEntity ?: WallpaperEntity()

}
