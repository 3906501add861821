/*
 * Fetches version information, may offer an app update, syncs downloaded patch files for each
 * module, and then loads patch dex files through DexLoader. Control runs from start through
 * checkAppUpdate to prePatch. prePatch works on an IO coroutine and returns to the main thread
 * before loading. On success, a null response or a failed request, the chain always ends with
 * DexLoader.loadFilesDex followed by onComplete. One view model instance is shared by all calls.
 */
package com.belneno.dywallpaper.loaddex

import android.app.Activity
import android.util.Log
import com.belneno.common.Tool
import com.belneno.common.download.OkHttpDownload
import com.belneno.common.file.FileTool
import com.belneno.dywallpaper.database.XiaoBaiDB
import com.belneno.dywallpaper.database.entity.toLocal
import com.belneno.dywallpaper.dialog.UpdateDialog
import com.belneno.dywallpaper.entity.PatchEntity
import com.belneno.dywallpaper.entity.UpdateEntity
import com.belneno.dywallpaper.viewmodel.AppUpdateViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpdateLoader {


    /**
     * Created once with the object and reused by start and checkAppUpdate for every call.
     */
    private val model: AppUpdateViewModel = AppUpdateViewModel()

    private fun debugLog(msg: String?, TAG: String = "UpdateLoader") {
        Log.d(TAG, msg ?: "")
    }

    private fun errorLog(msg: Exception?, TAG: String = "UpdateLoader") {
        Log.e(TAG, msg?.stackTraceToString() ?: "")
    }

    /**
     * If the update dialog never invokes its callback, patch syncing, dex loading and onComplete
     * do not happen on the success path.
     */
    fun start(activity: Activity, onComplete: () -> Unit = {}) {
        debugLog("getVersionUpdate ========>")
        model.getVersionUpdate({
            debugLog("版本信息获取成功 ========>")
            it?.let { updateBean ->
                checkAppUpdate(activity, updateBean) {
                    val patchList = updateBean.plugsUpdateList
                    prePatch(patchList) {
                        debugLog("已同步最新补丁信息，开始加载补丁文件======>")//已同步最新补丁信息，开始加载补丁文件
                        DexLoader.loadFilesDex()
                        onComplete.invoke()
                    }
                }
            } ?: let {
                debugLog("更新信息信息为null，开始加载补丁文件======>")//更新信息信息为null，开始加载补丁文件
                DexLoader.loadFilesDex()
                onComplete.invoke()
            }
        }, { code, msg ->
            debugLog("补丁信息加载失败，开始加载补丁文件======>")//补丁信息加载失败，开始加载补丁文件
            DexLoader.loadFilesDex()
            onComplete.invoke()
        })
    }

    /**
     * comp runs right away when no update is needed or the version is ignored. Otherwise it runs
     * only when the dialog calls back.
     */
    private fun checkAppUpdate(activity: Activity, updateEntity: UpdateEntity, comp: () -> Unit) {
        if (updateEntity.needUpdate) {
            model.isIgnoreVersion(updateEntity.version) {
                if (it) {
                    debugLog("版本忽略")
                    comp.invoke()
                } else {
                    var updateDialog = UpdateDialog(activity, updateEntity) { comp.invoke() }
                    updateDialog.show()
                }
            }

        } else {
            comp.invoke()
        }
    }

    private fun prePatch(patchList: List<PatchEntity>?, onComplete: () -> Unit) {
        // This scope is new and not tied to the activity, so the work continues even if the
        // activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                patchList?.forEach {
                    debugLog("补丁信息========>${it}")
                    val module = it.module
                    val localVersion = DexLoader.queryLocalPatchVersion(module)
                    debugLog("localVersion========>${localVersion}")
                    //首先对比版本，其次对比MD5
                    val patchFileInstallPath = DexLoader.getPatchFileInstallPath(it)
                    val patchFileInstall = File(patchFileInstallPath)
                    // A missing install file counts as a match, so in that case only the version
                    // comparison decides.
                    val checkMD5 = if (patchFileInstall.exists()) {
                        Tool.checkMD5(patchFileInstall.absolutePath, it.md5).apply { debugLog("本地文件比对=======>${this}") }//校验校验
                    } else true
                    // For example, local version 2 against server version 3 downloads. Local
                    // version 3 against server version 3 with a matching file is kept.
                    if (localVersion >= it.version && checkMD5)//判断版本
                    {
                        //外部和内部版本判断
                        debugLog("${it.module}===========>已是最新版本。")

                        val appPatchVersion = DexLoader.getAppPatchVersion(it.module)
                        // For example, an app patch version of 4 against a local version of 3
                        // deletes the installed file, so the copy inside the app is the one used.
                        if (appPatchVersion >= localVersion) {
                            debugLog("${it.module}===========>加载APP内部版本。")
                            deletePatchFile(it.module)
                        } else {
                            debugLog("${it.module}===========>加载文件版本。")
                        }
                    } else {
                        //下载补丁文件
                        val downloadResult = downloadPatchFile(it)
                        debugLog("downloadResult========>${downloadResult}")
                        if (downloadResult.isSuccess) {
                            // On success, msg holds the path of the downloaded file.
                            if (Tool.checkMD5(downloadResult.msg!!, it.md5)) {
                                debugLog("MD5校验通过=======>")
                                // The old file is removed first so the install path is free for
                                // the move.
                                deletePatchFile(it.module)//删除原补丁文件
                                val patchFileDownload = File(downloadResult.msg!!)//下载下来的文件
                                val patchInstallFile = File(DexLoader.getPatchFileInstallPath(it))
                                val moveFile = FileTool.moveFile(patchFileDownload.absolutePath, patchInstallFile.absolutePath)
                                patchInstallFile.setReadOnly()//更改为只读
                                debugLog("安装补丁完成========>$moveFile")
                                //保存到数据库
                                if (moveFile) XiaoBaiDB.db.patchDao().insertPatch(it.toLocal())
                            } else {
                                debugLog("MD5校验未通过=======>delete file")
                                // A failed check removes only the download, leaving any installed
                                // patch and its database record unchanged.
                                FileTool.deleteFile(downloadResult.msg)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception skips the remaining patches, but onComplete still runs below.
                errorLog(e)
            }
            // Switching to Main means loadFilesDex and the caller's callback run on the main
            // thread, the same as on the other paths.
            withContext(Dispatchers.Main) {
                onComplete.invoke()
            }
        }
    }

    /**
     * 软件补丁文件下载
     * @return OkHttpDownload.Result 下载结果
     */
    private fun downloadPatchFile(patchEntity: PatchEntity): OkHttpDownload.Result {
        // The download is synchronous, so it blocks the IO coroutine until it finishes.
        return OkHttpDownload.syncDownloadFile(patchEntity.url, DexLoader.getDownloadDir(), patchEntity.fileName)
    }

    /**
     * 根据补丁文件名删除原补丁文件
     */
    private fun deletePatchFile(module: String) {
        val file = File(DexLoader.getInstallDir())
        if (file.exists() && file.isDirectory) file.listFiles()?.forEach {
            // Matching ignores the extension, so every file named after the module is deleted,
            // whatever its extension.
            if (it.nameWithoutExtension == module && it.delete()) {
                debugLog("删除原补丁文件成功==========>${it.absolutePath}")
            }
        }
    }
}
