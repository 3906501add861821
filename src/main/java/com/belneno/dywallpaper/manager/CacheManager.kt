/*
 * Reports and clears on-disk data under four locations: the whole cache directory, its
 * image_manager_disk_cache folder, the wallpaper install directory, and WebView folders. Size
 * getters pass a path to FileTool.getFileAllSize and format the byte total with
 * DataUtils.byte2FitSize. Deleters pass the same paths to FileTool.delAllFile. Wallpaper deletion
 * alone runs asynchronously and reports completion through a callback.
 */
package com.belneno.dywallpaper.manager

import android.content.Context
import android.webkit.WebStorage
import com.telnetra.wallpaperservice.WallpaperConfig
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.dbapi.LocalWallpaperAPI
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.Global
import com.belneno.common.file.FileTool
import com.belneno.common.utils.DataUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheManager {

    private val context: Context = Global.applicationContext


    fun deleteCache() {
        // The image and WebView cache folders sit inside cacheDir, so this path covers them too.
        FileTool.delAllFile(context.cacheDir.absolutePath)
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(): String {
        return DataUtils.byte2FitSize(FileTool.getFileAllSize(context.cacheDir.absolutePath))
    }

    /**
     * 获取图片缓存
     *  image_manager_disk_cache
     */
    fun getImageCacheSize(): String {
        val dir = File(context.cacheDir, "image_manager_disk_cache")
        return DataUtils.byte2FitSize(FileTool.getFileAllSize(dir.absolutePath))
    }

    /**
     * 删除图片缓存
     */
    fun deleteImageCache() {
        val dir = File(context.cacheDir, "image_manager_disk_cache")
        FileTool.delAllFile(dir.absolutePath)
    }

    /**
     * 获取壁纸缓存
     */
    fun getWallpaperCacheSize(): String {
        return DataUtils.byte2FitSize(FileTool.getFileAllSize(WallpaperConfig.installDirPath))
    }

    /**
     * 删除壁纸缓存
     */
    fun deleteWallpaperCache(finishCallBack: () -> Unit = {}) {
        // Each call gets a new IO scope and returns at once, so callers learn of completion only
        // through finishCallBack.
        CoroutineScope(Dispatchers.IO).launch {
            val localWallpaperAPI = LocalWallpaperAPI()
            // The list comes from LocalWallpaperAPI rather than a directory scan.
            val wallpaperList = localWallpaperAPI.getAllLocalWallpaper()
            WallpaperLoader.deleteLocalWallPaper(wallpaperList.toMutableList<WallpaperEntity>(), finishCallBack)
        }
    }

    /**
     * 获取web缓存
     */
    fun getWebCacheSize(): String {
        val file = File(context.cacheDir, "WebView")
        val fileSize = FileTool.getFileAllSize(file.absolutePath)
        // getDir creates the folder if absent, and it lies outside cacheDir.
        val externalFiles = context.getDir("webview",Context.MODE_PRIVATE)
        val externalFilesFileSize = FileTool.getFileAllSize(externalFiles.absolutePath)
        return DataUtils.byte2FitSize(fileSize + externalFilesFileSize)
    }

    /**
     * 删除web缓存
     */
    fun deleteWebCache() {
        val file = File(context.cacheDir, "WebView")
        FileTool.delAllFile(file.absolutePath)
        val externalFiles = context.getDir("webview",Context.MODE_PRIVATE)
        FileTool.delAllFile(externalFiles.absolutePath)
        // Besides the two folders, this clears Web Storage data through WebStorage.
        WebStorage.getInstance().deleteAllData()
    }



}
