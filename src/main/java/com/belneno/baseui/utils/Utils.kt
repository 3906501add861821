/*
 * Stateless static helpers: reading a content URI's display name, deriving a file extension,
 * requesting runtime permissions through RxPermissions, and sending a file with an ACTION_SEND
 * intent.
 */
package com.belneno.baseui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.belneno.common.file.FileTool
import com.belneno.common.log.errorLog
import io.reactivex.disposables.Disposable
import java.io.File

class Utils {

    public companion object{
        /**
         * Returns DISPLAY_NAME from the first cursor row, or "" when the query gives no cursor or
         * no rows, the column is missing, or anything throws; the cursor is closed in every case.
         */
        fun getFileNameByUri(uri: Uri, context: Context): String {
            var fileName = ""
            val resolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }
            return fileName
        }

        /**
         * "photo.jpeg": m=5, 10-5=5 ≤ 6, so ".jpeg" is returned with its dot; "data.backup1":
         * 12-4=8 > 6, so defaultSuffix is returned. An empty name returns "" rather than
         * defaultSuffix.
         */
        fun getSuffix(name: String, defaultSuffix: String): String {
            if (TextUtils.isEmpty(name)) {
                return ""
            }
            val m = name.lastIndexOf('.')
            return if (-1 != m && name.length - m <= 6) {
                name.substring(m)
            } else {
                defaultSuffix
            }
        }

        /**
         * RxPermissions emits true only when every requested permission is granted. The
         * subscription disposes itself after the first result.
         */
        fun requestPermission(activity: Activity, permissions: Array<String>, result: ((Boolean) -> Unit)) {
            val observable = RxPermissions(activity).request(
                *permissions
            )
            var dispose: Disposable? = null
            dispose = observable.subscribe { t ->
                result(t)
                dispose?.dispose()
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent. Failures, such as
         * no app handling the intent, are logged and not rethrown.
         */
        fun shareFile(context: Context, dir: File) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val uriForFile = FileTool.getUriForFile(context, dir)
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                intent.setDataAndType(uriForFile, "*/*")
                context.startActivity(intent)
            } catch (e: Exception) {
                errorLog(e)
            }
        }
    }
}
