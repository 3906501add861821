/*
 * Serves wallpaper resources installed on disk under
 * WallpaperConfig.installDirPath/<wallpaperId>/. checkResExist relies on getResManifest, and
 * getResStream relies on getResFile. The manifest path is built separately in getResManifest, so a
 * layout change has to touch both places.
 */
package com.telnetra.wallpaperservice.res

import com.alibaba.fastjson2.JSON
import com.telnetra.wallpaperservice.WallpaperConfig
import com.telnetra.wallpaperservice.entity.Res
import com.belneno.common.file.FileTool
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class FileResManager : IResManager {
    override fun getResManifest(wallpaperId: String): Res? {
        val resourcesFile =
            File(
                WallpaperConfig.installDirPath + File.separator + wallpaperId + File.separator + "ResManifest.json",
            )
        // A missing manifest yields null here rather than an exception.
        if (!resourcesFile.exists()) return null
        val inputStream = resourcesFile.inputStream()
        // The stream is closed in finally whether parsing succeeds or throws.
        try {
            return JSON.parseObject(inputStream.readBytes(), Res::class.java)
        } finally {
            FileTool.closeIO(inputStream)
        }
    }

    /**
     * Checks run from cheap to costly: the directory, then the manifest as a regular file, then a
     * full parse. A null parse result also counts as missing.
     */
    override fun checkResExist(wallpaperId: String): Boolean {
        //判断目录是否存在
        val dir = File(WallpaperConfig.installDirPath + File.separator + wallpaperId)
        if (!dir.exists()) return false
        //判断ResManifest.json是否存在
        val json = File(dir, "ResManifest.json")
        if (!json.exists() || !json.isFile) return false
        //判断ResManifest.json ->  BaseRes json是否可读
        getResManifest(wallpaperId) ?: return false
        return true
    }

    /**
     * Only builds the path. The file may not exist.
     */
    override fun getResFile(fileName: String, wallpaperId: String): File {
        return File(
            WallpaperConfig.installDirPath + File.separator + wallpaperId + File.separator + fileName
        )
    }

    /**
     * Returns null instead of throwing when the file is absent. Otherwise the caller must close
     * the returned stream.
     */
    @Throws(FileNotFoundException::class)
    override fun getResStream(fileName: String, wallpaperId: String): InputStream? {
        val file = getResFile(fileName,wallpaperId)
        if(file.exists()){
            return file.inputStream()
        }else{
            return null
        }
    }
}
