/*
 * Contract for a view that supplies the wallpaper service it drives.
 */
package com.telnetra.wallpaperservice.view

import com.telnetra.wallpaperservice.service.IWallpaperService

interface IWallpaperView {

    fun createWallpaperService(): IWallpaperService
}
