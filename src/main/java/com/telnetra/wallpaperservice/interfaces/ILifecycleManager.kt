/*
 * Contract for adding and removing Lifecycle listeners and reporting a Lifecycle.STATE transition.
 */
package com.telnetra.wallpaperservice.interfaces

import com.telnetra.wallpaperservice.event.Lifecycle

/**
 * 生命周期管理器对外接口
 */
interface ILifecycleManager {
    fun register(lifecycle: Lifecycle)
    fun unregister(lifecycle: Lifecycle)
    fun lifecycle(state: Lifecycle.STATE)
}
