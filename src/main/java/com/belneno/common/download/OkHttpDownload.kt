/*
 * Downloads a URL synchronously into a directory and file it creates when missing. It reports
 * success or failure as a Result instead of throwing.
 */
package com.belneno.common.download

import com.alibaba.fastjson2.JSON
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object OkHttpDownload {

    /**
     * Blocks the calling thread, since call.execute is synchronous.
     */
    fun syncDownloadFile(url: String, path: String, fileName: String): Result {
        try {
            val request: Request = Request.Builder().url(url).build()
            val call: Call = OkHttpClient().newCall(request)
            val response = call.execute()
            if (response.isSuccessful) {

                // With an empty body the response is closed and an error is returned.
                val body = response.body ?: return Result(false, "body == null").also { response.close() }
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }

                val apkFile = File(path, fileName)
                // An existing file is overwritten, because FileOutputStream truncates it.
                if (!apkFile.exists()) {
                    apkFile.createNewFile()
                }

                val fos = FileOutputStream(apkFile)
                try {
                    // The whole body is read into memory before writing.
                    fos.write(body.bytes())
                } finally {
                    fos.close()
                    body.close()
                }
                return Result(true, apkFile.absolutePath)
            }
            response.close()
            // For a non-2xx status, msg is the HTTP status message.
            return Result(false, response.message)
        } catch (e: Exception) {
            // Any exception, including file errors, becomes a failure whose message may be null.
            return Result(false, e.message)
        }
    }


    /**
     * msg holds the saved file's absolute path on success and error text otherwise.
     */
    class Result(val isSuccess: Boolean, val msg: String?) {
        override fun toString(): String {
            return JSON.toJSONString(this)
        }
    }
}
