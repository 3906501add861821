/*
 * Decodes an image file downsampled to the device's longer screen side, capped at 2048 px.
 */
package com.telnetra.wallpaperservice.utils

import android.graphics.Bitmap
import com.belneno.common.utils.DeviceUtils
import com.belneno.common.utils.ImageUtils
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.Throws
import kotlin.math.max

object ImageTool {
    @Throws(FileNotFoundException::class)
    fun sampledBitmapByFile(file: File): Bitmap? {
        val max = max(DeviceUtils.deviceWidth, DeviceUtils.deviceHeight)
        // the sample size never exceeds 2048 px
        val size = if (max > 2048) 2048 else max
        // The same bound is used for both requested width and height, so a 1080x2400 device
        // requests 2048x2048.
        return ImageUtils.decodeSampledBitmapFromFile(file, size, size)
    }
}
