/*
 * Concrete service class that inherits all engine behaviour from AbstractWallpaperService.
 */
package com.telnetra.wallpaperservice.service

class BaseWallpaperService : AbstractWallpaperService()
