/*
 * Manages dex patch files under a private app directory, with download and install subdirectories,
 * and hands them to HotFixUtils for loading. Patches bundled in the assets "dex" folder are first
 * copied into the install directory and then loaded one by one. loadFilesDex instead joins every
 * installed .dex file into one path string. Installed patches are named after their module, and
 * queryLocalPatchVersion trusts a database record only when the installed file's MD5 matches it.
 * Otherwise it uses the version built into the app.
 */
package com.belneno.dywallpaper.loaddex

import android.content.Context
import com.alibaba.fastjson2.JSON
import com.telnetra.wallpaperservice.BuildConfig
import com.belneno.common.Global
import com.belneno.common.Tool
import com.belneno.common.file.FileTool
import com.belneno.common.loaddex.HotFixUtils
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog
import com.belneno.dywallpaper.database.XiaoBaiDB
import com.belneno.dywallpaper.entity.PatchEntity
import com.belneno.dywallpaper.enums.ModuleType
import java.io.File
import java.io.IOException

/**
 * @desc 该类用于加载Dex补丁包
 */
object DexLoader {
    /**
     * 获取一个子文件目录，相对于【dex_dir】目录
     * 如果该子文件目录不存在，就创建
     *
     * @param dir 子文件目录
     * @return 绝对路径
     */
    private fun dir(dir: String): String {
        val applicationContext = Global.applicationContext
        // Context.getDir creates the root if needed, and Android prefixes its name with "app_".
        // The subdirectory is created on demand, so every getter returns an existing path.
        val parentDir = applicationContext.getDir(ROOT_DIR, Context.MODE_PRIVATE)
        val file = File(parentDir.absolutePath, dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * 下载目录的绝对路径（根目录：【app_dex_dir】）
     */
    fun getDownloadDir(): String {
        return dir(DOWNLOAD_DIR)
    }

    /**
     * 安装目录的绝对路径（根目录：【app_dex_dir】）
     */
    fun getInstallDir(): String {
        return dir(INSTALL_DIR)
    }

    /**
     * 获取补丁文件的安装路径
     *
     * @param patch 补丁信息
     * @return 补丁文件的安装路径
     */
    fun getPatchFileInstallPath(patch: PatchEntity): String {
        val ext = FileTool.getFileExtension(patch.fileName)
        // The file name is the module name plus the original file's extension. A newer patch for
        // the same module therefore lands on the same path as the older one.
        return getInstallDir() + File.separator + patch.module + ext
    }

    /**
     * 将【dex_install_dir】目录下的所有dex补丁文件拼接起来
     *
     * @param files 所有文件
     */
    private fun getPatchDexPath(files: Array<File>): String {
        val sb = StringBuilder()
        // For files a.dex, b.jar and c.dex this gives "<dir>/a.dex:<dir>/c.dex" on Android. If no
        // .dex file is present, the result is an empty string.
        for (i in files.indices) {
            val file = files[i]
            val name = file.name
            // 只处理.dex文件，其他文件过滤
            if (name.endsWith(DEX_SUFFIX)) {
                if (sb.isNotEmpty()) {
                    // 多个路径之间用路径分隔符隔开
                    sb.append(File.pathSeparator)
                }
                sb.append(file.absolutePath)
            }
        }
        return sb.toString()
    }

    /**
     * 安装【asset】目录下的Patch补丁文件
     *
     * @return 安装结果
     */
    @Throws(IOException::class, ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun installAssetsDex(): Result {
        val assetManager = Global.applicationContext.assets
        // 扫描assets目录下dex子目录中的所有补丁文件
        val files = assetManager.list("dex")
        // A missing asset folder counts as success, since there is simply nothing to install.
        if (files == null) {
            return Result(true, "无dex文件。")
        }
        // Every asset is copied before any is loaded. The first copy failure returns false before
        // any asset has been loaded, and files already copied stay in the install directory.
        for (fileName in files) {
            val ins = assetManager.open("dex" + File.separator + fileName)
            try {
                // 将补丁内容拷贝到指定目录
                val target = File(getInstallDir(), fileName)
                if (!target.exists()) {
                    target.createNewFile()
                }
                FileTool.writeFileFromIS(target.absolutePath, ins, false)
            } catch (e: Exception) {
                errorLog("Err:" + fileName + ":\n" + e)
                return Result(false, e.message)
            } finally {
                FileTool.closeIO(ins)
            }
        }
        // Each asset is loaded by its own path, whatever its extension, unlike loadFilesDex, which
        // keeps only .dex files.
        for (fileName in files) {
            loadDex(getInstallDir() + File.separator + fileName)
        }
        return Result(true, "")
    }

    /**
     * Failures are caught and reported in the Result instead of being thrown. listFiles returns
     * null when the directory cannot be listed.
     */
    fun loadFilesDex(): Result {
        return try {
            val parent = File(getInstallDir())
            val listFiles = parent.listFiles()
            if (listFiles == null) {
                Result(true, "无补丁文件。")
            } else {
                loadDex(getPatchDexPath(listFiles))
                Result(true, "加载完成。")
            }
        } catch (e: Exception) {
            errorLog(e)
            Result(false, e.message)
        }
    }

    /**
     * 加载补丁dex文件
     *
     * @param patchPath 补丁路径
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    private fun loadDex(patchPath: String) {
        HotFixUtils().doHotFix(Global.applicationContext, patchPath)
    }

    /**
     * 获取app内置版本号
     *
     * @param module 模块
     * @return 内置版本号
     */
    fun getAppPatchVersion(module: String): Int {
        // Known module names map to a built-in version, IWALLPAPER is fixed at 20, and any other
        // name gives 0.
        return if (module == ModuleType.WALLPAPER_SERVICE.name) {
            BuildConfig.version
        } else if (module == ModuleType.IWALLPAPER.name) {
            20
        } else if (module == ModuleType.EFFECTS.name) {
            com.belneno.effects.BuildConfig.version
        } else 0
    }

    /**
     * 查询本地补丁版本号
     * 数据库中没有记录或md5校验失败，都返回app内置版本号
     *
     * @param module 模块
     * @return 本地补丁版本号
     */
    suspend fun queryLocalPatchVersion(module: String): Int {
        // This is suspending because it runs a database query.
        val patchDao = XiaoBaiDB.db.patchDao()
        val lastPatch = patchDao.getLatestPatchForModule(module)
        debugLog("lastPatch=============>$lastPatch")
        if (lastPatch != null) {
            // The MD5 is computed on the module's install path, so a missing or replaced file
            // falls through to the built-in version.
            val isOk = Tool.checkMD5(getPatchFileInstallPath(lastPatch), lastPatch.md5)
            if (isOk) {
                return lastPatch.version
            }
        }
        return getAppPatchVersion(module)
    }

    /**
     * 处理完的结果封装
     */
    class Result(val isSuccess: Boolean, val msg: String?) {
        override fun toString(): String {
            // The result is serialized to JSON through fastjson2 for logging or display.
            return JSON.toJSONString(this)
        }
    }

    /**
     * This is the only suffix that getPatchDexPath uses to filter install files.
     */
    private const val DEX_SUFFIX = ".dex" // dex后缀
    private const val JAR_SUFFIX = ".jar" // jar后缀
    private const val APK_SUFFIX = ".apk" // apk后缀
    private const val ZIP_SUFFIX = ".zip" // zip后缀
    private const val ROOT_DIR = "dex_dir" // dex的根目录
    private const val DOWNLOAD_DIR = "dex_download_dir" // 下载的dex补丁，放这里面
    private const val INSTALL_DIR = "dex_install_dir" // 补丁安装后的路径，所有补丁的路径都拼接这个目录下
}
