/*
 * Keeps the current and preview wallpaper entities, picks a wallpaper implementation by type, and
 * takes a resource pack from download through unzip to a database record. preHandleRes is the
 * entry point: it skips work when an installed copy's MD5 matches, and otherwise chains
 * downloadWallpaper into installWallpaper. installWallpaper unzips through unZipWallpaper, checks
 * that ResManifest.json exists and parses, and then upserts the entity. Disk and database work
 * runs on Dispatchers.IO, and each result callback is moved to Dispatchers.Main. The two cached
 * entities are plain object fields that each save writes and each load fills lazily.
 */
package com.telnetra.wallpaperservice

import net.lingala.zip4j.util.FileUtils
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.headers.HeaderReader
import net.lingala.zip4j.model.UnzipParameters
import net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile
import net.lingala.zip4j.model.Zip4jConfig
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.progress.ProgressMonitor
import net.lingala.zip4j.tasks.AsyncZipTask
import net.lingala.zip4j.tasks.ExtractAllFilesTask

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.database.DB
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.entity.WallpaperEntityBasis
import com.telnetra.wallpaperservice.entity.toLocal
import com.telnetra.wallpaperservice.enums.WallpaperType
import com.telnetra.wallpaperservice.res.IResManager
import com.belneno.common.Global
import com.belneno.common.download.DownloadTool
import com.belneno.common.file.FileTool
import com.belneno.common.log.debugLog
import com.belneno.common.log.errorLog

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Constructor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lingala.zip4j.model.enums.RandomAccessFileMode

object WallpaperLoader {
    /**
     * In-memory copy of the applied wallpaper, set on save and on the first successful load, so
     * later loads skip the local cache.
     */
    private var wallpaperRes: WallpaperEntity? = null
    private var previewRes: WallpaperEntity? = null

    /**
     * Sets the field and writes the same entity under the "previewWallpaper" key, so a later load
     * still finds it after the field is lost.
     */
    fun savePreviewRes(res: WallpaperEntity) {
        previewRes = res
        Global.putLocalCache("previewWallpaper", res)
    }

    fun saveWallpaperRes(res: WallpaperEntity) {
        wallpaperRes = res
        Global.putLocalCache("wallpaper", res)
    }

    /**
     * Reads from the cache only while the field is null, so a cache miss is retried on every call
     * until something is saved.
     */
    fun loadPreviewRes(): WallpaperEntity? {
        if (previewRes == null) {
            previewRes = Global.getLocalCache("previewWallpaper", WallpaperEntity::class.java)
        }
        return previewRes
    }

    fun loadWallpaperRes(): WallpaperEntity? {
        if (wallpaperRes == null) {
            wallpaperRes = Global.getLocalCache("wallpaper", WallpaperEntity::class.java)
        }
        return wallpaperRes
    }

    /**
     * The return inside runCatching leaves the whole function, so success skips getOrElse. A
     * missing class, a missing no-arg constructor or a failed cast to IWallpaper is logged and
     * gives null.
     */
    private fun createIWallpaper(className: String): IWallpaper? {
        return kotlin.runCatching {
            val function = Class.forName(className)
            val constructor: Constructor<*> = function.getConstructor()
            return constructor.newInstance() as IWallpaper
        }.getOrElse {
            errorLog(it)
            null
        }
    }


    /**
     * Maps each of the four handled types to a class loaded by name, so the implementations need
     * only be present at runtime. Any other type, or a failed load, returns null.
     */
    fun getIWallpaperByType(wallpaperEntity: WallpaperEntityBasis): IWallpaper? {
        var mIWallpaper: IWallpaper? = null
        when (wallpaperEntity.wallpaperType) {
            WallpaperType.STATIC -> {
                mIWallpaper = createIWallpaper("com.belneno.iwallpaper.StaticWallpaper")
            }

            WallpaperType.DYNAMIC ->
                mIWallpaper = createIWallpaper("com.belneno.iwallpaper.DynamicWallpaper")

            WallpaperType.GAME -> mIWallpaper =
                createIWallpaper("com.belneno.iwallpaper.GameWallpaper")

            WallpaperType.VIDEO -> mIWallpaper =
                createIWallpaper("com.belneno.iwallpaper.VideoWallpaper")
        }

        return mIWallpaper
    }


    /**
     * Removes the database rows in one call before deleting each install directory (installDirPath
     * plus the id), then reports on the main thread.
     */
    fun deleteLocalWallPaper(wpList: List<WallpaperEntity>, finishCallBack: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val idList = wpList.map { it.id }
            DB.wallpaperDb.wallpaperDao().deleteWallpaperByIds(idList)
            wpList.forEach {
                FileTool.delAllFile("${WallpaperConfig.installDirPath}${File.separator}${it.id}")
            }
            withContext(Dispatchers.Main) {
                finishCallBack()
            }
        }
    }


    /**
     * The callback may run more than once in sequence, never concurrently: it gets true with
     * "local cache" on a verified hit, or else the outcome of the download and install.
     */
    fun preHandleRes(
        wallpaperEntity: WallpaperEntity,
        resManager: IResManager,
        comp: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Existence alone is not enough, because an outdated package with a different MD5
            // falls through to a fresh download.
            if (resManager.checkResExist(wallpaperEntity.id)) {  //已下载
                // 本地MD5校验通过，不安装资源包
                if (verifyLocalMD5(wallpaperEntity)) {
                    withContext(Dispatchers.Main) { comp(true, "local cache") }
                    return@launch
                }
            }
            // 下载并安装资源包
            withContext(Dispatchers.Main) {
                // The download is started from the main thread, and its completion starts
                // installWallpaper, which goes back to IO.
                downloadWallpaper(wallpaperEntity.resDownloadUrl) { filePath, msg ->
                    if (filePath != null) {
                        installWallpaper(File(filePath), wallpaperEntity, comp)
                    } else {
                        comp(false, msg)
                    }
                }
            }
        }
    }

    /**
     * Compares the stored row's MD5 with the entity's MD5 without regard to case, so "ab12" and
     * "AB12" both become "AB12" and match. If there is no row, the left side is null, and the
     * check passes only when the entity's MD5 is null too.
     */
    suspend fun verifyLocalMD5(wallpaperEntity: WallpaperEntity): Boolean {
        val localWallpaperInDb =
            DB.wallpaperDb.wallpaperDao().getWallpaperById(wallpaperEntity.id)
        debugLog("壁纸资源MD5校验========>localMD5:${localWallpaperInDb?.fileMd5},MD5:${wallpaperEntity.fileMd5}")
        val localMD5 = localWallpaperInDb?.fileMd5?.uppercase()
        val nativeMD5 = wallpaperEntity.fileMd5?.uppercase()
        return localMD5 == nativeMD5
    }

    /**
     * The file is saved under downloadDirPath with the name taken from the URL. installWallpaper
     * uses the same path later to delete the archive.
     */
    fun downloadWallpaper(
        resDownloadUrl: String,
        onProgress: (totalBytes: Long, remainingBytes: Long) -> Unit = { _, _ -> },
        comp: (filePath: String?, msg: String?) -> Unit
    ) {
        DownloadTool.DownloadFile(resDownloadUrl,
            WallpaperConfig.downloadDirPath,
            FileTool.getUrlFileName(resDownloadUrl),
            object : DownloadTool.ProgressListener {
                override fun onProgress(totalBytes: Long, remainingBytes: Long) {
                    onProgress.invoke(totalBytes, remainingBytes)
                }

                override fun onFailure(msg: String?) {
                    comp(null, msg)
                }

                override fun onComplete(filePath: String?) {
                    comp(filePath, "资源下载完成。")
                }
            })
    }

    /**
     * Reads the whole stream into memory before parsing. The finally block closes the stream only
     * when closeIO is true, and any parse exception passes to the caller.
     */
    fun parseManifest(inputStream: InputStream, closeIO: Boolean = true): JSONObject? {
        return try {
            JSON.parseObject(inputStream.readBytes(), JSONObject::class.java)
        } finally {
            if (closeIO) FileTool.closeIO(inputStream)
        }
    }

    /**
     * Each failure path reports false with its own message and returns early, so nothing is
     * written to the database unless the manifest is present and parses.
     */
    fun installWallpaper(
        resPack: File,
        wallpaperEntity: WallpaperEntity,
        comp: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val unZipWallpaper = unZipWallpaper(resPack, wallpaperEntity.id)
                val manifestExist = File(unZipWallpaper, "ResManifest.json")
                debugLog("----manifestExist is ${manifestExist.exists()}")
                if (!manifestExist.exists()) {
                    withContext(Dispatchers.Main) { comp(false, "资源包异常，安装失败。") }
                    return@launch
                }
                val manifestJson =
                    parseManifest(manifestExist.inputStream(), false)
                debugLog("----parseManifest json is $manifestJson")
                if (manifestJson == null) {
                    withContext(Dispatchers.Main) { comp(false, "资源包解析异常，安装失败。") }
                    return@launch
                }
                val localWallpaper =
                    DB.wallpaperDb.wallpaperDao()
                        .getWallpaperById(wallpaperEntity.id)

                // Copying the existing localId makes the update hit the stored row instead of
                // adding a duplicate. Without a row, a new one is inserted.
                wallpaperEntity.toLocal().apply {
                    localWallpaper?.let { localWallpaperEntity ->
                        localId = localWallpaperEntity.localId
                        DB.wallpaperDb.wallpaperDao().updateWallpaper(this)
                    } ?: let {
                        DB.wallpaperDb.wallpaperDao().insertWallpaper(this)
                    }
                }
                // Success is reported before the downloaded archive is removed. The archive lives
                // only in the download directory, and the unpacked copy stays in the install
                // directory.
                withContext(Dispatchers.Main) { comp(true, "资源安装完成。") }
                File(
                    WallpaperConfig.downloadDirPath,
                    FileTool.getUrlFileName(wallpaperEntity.resDownloadUrl)
                ).let {
                    if (it.exists()) {
                        it.delete()
                    }
                }
            } catch (e: Exception) {
                debugLog("-----wallPaperLoader-exception is $e ")
                withContext(Dispatchers.Main) { comp(false, "资源解压异常，请重试。") }
                errorLog(e)
            }
        }
    }

    /**
     * 解压壁纸压缩包
     *
     * @param resPack    资源压缩包
     * @param wallpaperId 壁纸id
     * @return 解压目录
     */
    fun unZipWallpaper(resPack: File, wallpaperId: String): String {
        // Each wallpaper gets its own directory named by its id, and deleteLocalWallPaper removes
        // that same directory.
        val destPath = "${WallpaperConfig.installDirPath}${File.separator}$wallpaperId"
        val zipFile = resPack
        val progressTracker = ProgressMonitor()
        val decodeCallback = UnzipParameters()

        if (destPath.trim().isEmpty()) {
            throw ZipException("output path is null or invalid")
        }
        val destDir = File(destPath)
        // An existing plain file at destPath is rejected rather than overwritten. A missing
        // directory is created with its parents.
        if (destDir.exists()) {
            if (!destDir.isDirectory) {
                throw ZipException("output directory is not valid")
            }
        } else if (!destDir.mkdirs()) {
            throw ZipException("Cannot create output directories")
        }

        val zipModel: ZipModel
        // A missing archive gives an empty ZipModel that points at the file, and the extraction
        // task then works from that model.
        if (!zipFile.exists()) {
            zipModel = ZipModel()
            zipModel.zipFile = zipFile
        } else {
            if (!zipFile.canRead()) {
                throw ZipException("no read access for the input zip file")
            }

            try {
                // 分卷压缩包从最后一个分卷开始读取
                val raf: RandomAccessFile = if (zipFile.name.endsWith(".zip.001")) {
                    // For a ".zip.001" set, the numbered parts are collected in order and the last
                    // one is opened first, because the central directory sits at the end of the
                    // archive.
                    val fileList = FileUtils.getAllSortedNumberedSplitFiles(zipFile)
                    NumberedSplitRandomAccessFile(zipFile, RandomAccessFileMode.READ.value, fileList).apply { openLastSplitFileForReading() }
                } else {
                    RandomAccessFile(zipFile, RandomAccessFileMode.READ.value)
                }
                // use closes the file once the headers are read. Extraction works from the model,
                // which has zipFile set back to the first part.
                zipModel = raf.use {
                    HeaderReader().readAllHeaders(it, Zip4jConfig(null, 4096, true)).also { model -> model.zipFile = zipFile }
                }
            } catch (e: ZipException) {
                throw e
            } catch (e: IOException) {
                throw ZipException(e)
            }
        }

        // A null password and AsyncTaskParameters with runInThread false make execute run on the
        // calling IO coroutine thread, so extraction has finished by the time the path is
        // returned.
        val decryptor = ExtractAllFilesTask(zipModel, null, decodeCallback, AsyncZipTask.AsyncTaskParameters(null, false, progressTracker))
        val extractParams = ExtractAllFilesTask.ExtractAllFilesTaskParameters(destPath, Zip4jConfig(null, 4096, true))
        // 重置进度后解压全部文件
        val monitor = progressTracker
        // Clearing totalWork and fully resetting the monitor leaves the task starting from a fresh
        // progress state.
        monitor.totalWork = 0L
        monitor.fullReset()
        decryptor.execute(extractParams)

        return destPath
    }
}
