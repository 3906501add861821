/*
 * Serves wallpaper resources bundled in the app's assets under wallpapers/<wallpaperId>/. The
 * manifest is parsed from ResManifest.json with fastjson2.
 */
package com.telnetra.wallpaperservice.res

import com.alibaba.fastjson2.JSON
import com.telnetra.wallpaperservice.entity.Res
import com.belneno.common.Global
import java.io.File
import java.io.IOException
import java.io.InputStream

class AssetsResManager : IResManager {
    override fun getResManifest(wallpaperId: String): Res? {
        val assetManager = Global.applicationContext.assets
        // Unlike FileResManager, a missing manifest makes open throw IOException here instead of
        // yielding null.
        val inputStream =
            assetManager.open("wallpapers" + File.separator + wallpaperId + File.separator + "ResManifest.json")
        // use closes the stream even when parsing throws.
        return inputStream.use { JSON.parseObject(it.readBytes(), Res::class.java) }
    }

    /**
     * Existence is tested by opening the manifest and closing it at once. Only an IOException
     * counts as missing, and the content is never parsed.
     */
    override fun checkResExist(wallpaperId: String): Boolean {
        try {
            val assetManager = Global.applicationContext.assets
            assetManager.open("wallpapers" + File.separator + wallpaperId + File.separator + "ResManifest.json")
                .close()
            return true
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * Assets have no filesystem path, so this always returns null and asset content is reachable
     * only through getResStream.
     */
    override fun getResFile(fileName: String, wallpaperId: String): File? {
        return null
    }

    @Throws(IOException::class)
    override fun getResStream(fileName: String, wallpaperId: String): InputStream {
        val assetManager = Global.applicationContext.assets
        val inputStream =
            assetManager.open("wallpapers" + File.separator + wallpaperId + File.separator + fileName)
        return inputStream
    }
}
