/*
 * Holds a list of Lifecycle listeners and passes each state change to them in registration order.
 * A listener registered twice is called twice, and unregister removes one occurrence.
 */
package com.telnetra.wallpaperservice.service.imp

import com.telnetra.wallpaperservice.event.Lifecycle
import com.telnetra.wallpaperservice.interfaces.ILifecycleManager

class LifecycleManager:ILifecycleManager {


    private val lifecycles = mutableListOf<Lifecycle>()

    override fun lifecycle(state: Lifecycle.STATE) {
        for (lifecycle in lifecycles) {
            lifecycle.onLifecycle(state)
        }
    }

    override fun register(lifecycle: Lifecycle) {
        lifecycles.add(lifecycle)
    }

    override fun unregister(lifecycle: Lifecycle) {
        lifecycles.remove(lifecycle)
    }
}
