/*
 * Keeps an observable wallpaper list for Compose and loads wallpapers from three sources: bundled
 * assets, the install directory and the service API. copyAssetsWallpaperToDir copies each asset
 * wallpaper folder that has no matching directory in the install directory, and getLocalWallpapers
 * turns each entry of that directory into an entity. The API methods either replace or extend
 * items, or pass the result to callbacks. Callback methods do their work in the withIO block,
 * switch to Dispatchers.Main before a callback, and report failures to onError with code -1.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telnetra.wallpaperservice.WallpaperConfig
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.enums.WallpaperType
import com.telnetra.wallpaperservice.res.FileResManager
import com.belneno.common.Global
import com.belneno.common.file.FileTool
import com.belneno.dywallpaper.entity.WallPaperBean
import java.io.File
import java.io.FileFilter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperModel(
    type: String = "", smallType: Int = 0,
) :
    ServiceAPIViewModel() {

    /**
     * Snapshot state list, so Compose readers recompose when it is cleared or extended in place by
     * the loading methods below.
     */
    var items = mutableStateListOf<WallpaperEntity>()

    var isLoadingMore by mutableStateOf(false)


    /**
     * onProgress receives the 1-based number of the folder being copied, the number of folders to
     * copy, and the running count of copied files; onComp receives that final file count.
     */
    fun copyAssetsWallpaperToDir(
        onProgress: (Int, Int, Int) -> Unit,
        onComp: (Int) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        withIO({
            val dir = Global.applicationContext.assets.list("wallpapers")

            //拷贝到这里
            //获取文件夹内文件列表
            val filterFiles = File(WallpaperConfig.installDirPath).listFiles(
                FileFilter { acceptDirectory(it) }
            )
            val waitCopyWallpaperFileDir = mutableListOf<String>()
            // A name is queued only if no directory in the install path has the same name. For
            // example, with assets a, b and c and an installed directory b, the queue holds a and
            // c.
            dir?.forEach { assetsFileName ->
                var assetsFileNameIsExist = false
                // return@forEach only ends this one lambda call, so the scan goes on, but the flag
                // stays true once set.
                filterFiles?.forEach { dirFile ->
                    if (assetsFileName == dirFile.name) {
                        assetsFileNameIsExist = true
                        return@forEach
                    }
                }
                if (assetsFileNameIsExist) {

                } else {
                    //不存在,则加入拷贝列表
                    waitCopyWallpaperFileDir.add(assetsFileName)
                }
            }
            var allFileWalpaperCount = 0
            var handleFileCount = 0
            //忽略存在的文件夹
            waitCopyWallpaperFileDir.forEach { dirName ->
                allFileWalpaperCount++
                val fileList =
                    Global.applicationContext.assets.list("wallpapers/${dirName}")
                //新建目录
                val targetDirFile = File(
                    "${WallpaperConfig.installDirPath}${File.separator}${dirName}"
                )
                targetDirFile.mkdirs()

                // Files are copied one level deep; each asset folder's entries are treated as
                // plain files.
                fileList!!.forEach { assetsFileName ->
                    val targetFile = File(
                        targetDirFile,
                        assetsFileName
                    )
                    targetFile.createNewFile()
                    val inputStream = Global.applicationContext.assets.open(
                        "wallpapers/${dirName}/${assetsFileName}"
                    )
                    // use closes the asset stream after the write, also when the write throws.
                    inputStream.use {
                        // Progress is reported only for writes that return true, so
                        // handleFileCount counts successful files. For folder a with 3 files and c
                        // with 2, the calls are (1,2,1), (1,2,2), (1,2,3), (2,2,4), (2,2,5), then
                        // onComp(5).
                        if (FileTool.writeFileFromIS(targetFile, inputStream, false)) {
                            withContext(Dispatchers.Main) {
                                onProgress.invoke(
                                    allFileWalpaperCount,
                                    waitCopyWallpaperFileDir.size,
                                    ++handleFileCount
                                )
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                onComp.invoke(handleFileCount)
            }
        }, {
            onError.invoke(-1, it.message)
        })
    }


    /**
     * Lists every entry of the install directory without a directory filter. Each entity gets a
     * new 32-character id with dashes removed, so ids differ between calls. The type comes from
     * the manifest, or DYNAMIC when the manifest or its type is null.
     */
    fun getLocalWallpapers(
        onResult: (ArrayList<WallpaperEntity>) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        withIO({
            val dirNames= File(WallpaperConfig.installDirPath).list()
            val entityList = arrayListOf<WallpaperEntity>()
            dirNames?.forEach {
                val manager = FileResManager()
                var manifest = manager.getResManifest(it)
                var entity = WallpaperEntity().apply {
                    id = UUID.randomUUID().toString().replace("-", "")
                    name = it
                    previewImage = ""
                    resDownloadUrl = ""
                    wallpaperType = manifest?.wallpaperType?: WallpaperType.DYNAMIC
                }
                entityList.add(entity)
            }
            withContext(Dispatchers.Main) {
                onResult.invoke(entityList)
            }
        }, {
            onError.invoke(-1, it.message)
        })
    }

    /**
     * Replaces the whole list with the API result.
     */
    fun getWPList() {
        launchInIO {
            var list = api.getWPList()
            println("------getWPList result is $list")
            // 清除现有数据
            items.clear()
            items.addAll(list)
        }
    }


    fun getWallpaperList(
        onResult: (ArrayList<WallPaperBean>) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        withIO({
            // 同步执行网络请求
            val response = api.getList().execute()

            // 获取数据体
            val listBeans = response.body()

            // 切换到主线程回调
            withContext(Dispatchers.Main) {
                onResult.invoke(listBeans as ArrayList<WallPaperBean>)
            }
        }, {
            // 统一异常处理
            onError.invoke(-1, it.message)
        })
    }

    /**
     * Appends the first three items of a fresh fetch. Calling it twice against unchanged data adds
     * the same three entries again, so a 10-item result grows items by 3 each time.
     */
    fun wpListLoadMore() {
        launchInIO {
            var list = api.getWPList()
            // subList takes at most the first 3 items, and the result is a view over list.
            var copyList = list.subList(0, minOf(3, list.size))
            // 添加新数据（只取前3条）
            items.addAll(copyList)
        }
    }

    /**
     * Same as the load-more fetch, but clears first. A 2-item result leaves exactly 2 items.
     */
    fun wpListRefresh() {
        launchInIO {
            var list = api.getWPList()
            var copyList = list.subList(0, minOf(3, list.size))
            // 清除现有数据
            items.clear()
            // 添加新数据（只取前3条）
            items.addAll(copyList)
        }
    }


    /**
     * A null file and a plain file both return false, so only directories count as installed
     * wallpapers.
     */
    private fun acceptDirectory(file: File?): Boolean {
        return if (file != null) {
            val isDir = file.isDirectory
            isDir
        } else false
    }


}
