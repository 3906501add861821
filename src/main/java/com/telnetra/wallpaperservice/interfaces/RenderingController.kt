/*
 * One-method callback that carries no data, only the signal that a redraw is needed.
 */
package com.telnetra.wallpaperservice.interfaces

interface RenderingController {
    /**
     * 有需要进行渲染的内容回调此方法
     */
    fun requestRender()
}
