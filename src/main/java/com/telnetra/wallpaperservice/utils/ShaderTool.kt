/*
 * Reads a shader source file from the app's "shader" assets folder into a single string.
 */
package com.telnetra.wallpaperservice.utils

import com.belneno.common.Global
import com.belneno.common.log.errorLog
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object ShaderTool {
    @Suppress("SameParameterValue")
    fun loadShaderFromAssets(shaderFileName: String): String {
        // Any IOException, including a missing asset, is logged and returned as an empty string,
        // so callers get text instead of an exception.
        return try {
            val inputStream: InputStream =
                Global
                    .applicationContext
                    .getAssets()
                    .open("shader" + File.separator + shaderFileName)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val content = StringBuilder()
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                // readLine strips line breaks, so one newline is appended per line; the result
                // ends with a newline unless the file is empty.
                content.append(line)
                content.append("\n")
            }
            content.toString()
        } catch (e: IOException) {
            errorLog(e)
            ""
        }
    }

}
