/*
 * File-system helpers for clearing and sizing directories, taking names from paths and URLs,
 * writing or moving files, and making content URIs. Failed writes and moves return false rather
 * than throw.
 */
package com.belneno.common.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 文件工具
 */
object FileTool {
    //删除目录下的所有文件，目录本身保留
    fun delAllFile(path: String) {
        // listFiles is null when the path is missing or not a directory, so nothing happens then;
        // subfolders are removed entirely.
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }

    //目录或文件的总大小（字节）
    fun getFileAllSize(path: String): Long = File(path).walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    //文件扩展名，含点（DexLoader 以 模块名+扩展名 作补丁文件名）
    fun getFileExtension(fileName: String): String = fileName.lastIndexOf('.').let { if (it < 0) "" else fileName.substring(it) }

    fun writeFileFromIS(filePath: String, inputStream: InputStream, append: Boolean): Boolean =
        writeFileFromIS(File(filePath), inputStream, append)

    fun writeFileFromIS(file: File, inputStream: InputStream, append: Boolean): Boolean {
        return try {
            file.parentFile?.mkdirs()
            // Only the output stream is closed here; the caller still owns inputStream and must
            // close it.
            FileOutputStream(file, append).use { inputStream.copyTo(it) }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun closeIO(vararg closeables: Closeable?) {
        // Null entries are skipped and close errors swallowed, so every closeable gets its turn.
        closeables.forEach { runCatching { it?.close() } }
    }

    fun moveFile(srcPath: String, destPath: String): Boolean {
        val src = File(srcPath)
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        // A rename is tried first; when it fails, for example across storage volumes, the file is
        // copied over any existing dest and the source is deleted.
        if (src.renameTo(dest)) return true
        return runCatching { src.copyTo(dest, true); src.delete() }.isSuccess
    }

    fun deleteFile(path: String?): Boolean = path != null && File(path).delete()

    //URL 最后一段（去掉参数）作为文件名
    fun getUrlFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')

    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
