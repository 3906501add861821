/*
 * Holds the app-private wallpaper directory paths and the manifest file name.
 */
package com.telnetra.wallpaperservice

import android.content.Context
import com.belneno.common.Global
import java.io.File

object WallpaperConfig {
    lateinit var installDirPath: String
    lateinit var downloadDirPath: String
    /**
     * Runs on first use of the object; getDir creates the directory if needed, so
     * Global.applicationContext must be ready first.
     */
    init {
        initDir()
    }
    private fun initDir() {
        val dir = Global.applicationContext.getDir(resDirName, Context.MODE_PRIVATE)
        val dirPath = dir.absolutePath
        installDirPath = "${dirPath}${File.separator}install"
        downloadDirPath = "${dirPath}${File.separator}download"
    }
    const val manifestFileName: String = "ResManifest.json"
    const val resDirName: String = "wallpapers"
}
