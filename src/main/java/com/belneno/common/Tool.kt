/*
 * System-level helpers that open this app's settings page, hand a downloaded APK to the installer,
 * verify a file's MD5 and read the app's version code.
 */
package com.belneno.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.belneno.common.file.FileTool
import java.io.File
import java.security.MessageDigest

object Tool {
    //打开本应用的系统设置页
    fun startSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //请求系统安装APK
    fun installApp(context: Context, filePath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(FileTool.getUriForFile(context, File(filePath)), "application/vnd.android.package-archive")
        // The read grant lets the installer open the content URI that FileTool's FileProvider
        // hands out for the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    //文件的MD5与给定值比较，不区分大小写
    fun checkMD5(filePath: String, md5: String): Boolean {
        val file = File(filePath)
        if (!file.isFile) return false
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) digest.update(buffer, 0, len)
        }
        // Each byte becomes two lowercase hex digits (a byte of -1 gives ff), so the 32-character
        // result matches md5 written in either case.
        return digest.digest().joinToString("") { "%02x".format(it) }.equals(md5, true)
    }

    fun getAppVersionNo(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
