/*
 * Callback that receives one of five states, INIT through DESTROY; DepthBlendFilter implements it.
 */
package com.telnetra.wallpaperservice.event

interface Lifecycle {

    fun onLifecycle(state: STATE)

    enum class STATE{
        INIT,
        UPDATE,
        RESUME,
        PAUSE,
        DESTROY
    }

}
