/*
 * Abstracts where wallpaper resources live, so the assets-backed and disk-backed implementations
 * can be swapped. getResFile is nullable because asset storage has no file path.
 */
package com.telnetra.wallpaperservice.res

import com.telnetra.wallpaperservice.entity.BaseRes
import java.io.File
import java.io.IOException
import java.io.InputStream

interface IResManager {
    fun getResManifest(wallpaperId: String): BaseRes<*>?
    fun checkResExist(wallpaperId: String): Boolean
    fun getResFile(fileName: String, wallpaperId: String): File?
    @Throws(IOException::class)
    fun getResStream(fileName: String, wallpaperId: String): InputStream?
}
