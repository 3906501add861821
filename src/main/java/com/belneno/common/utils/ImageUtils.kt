/*
 * Decodes image files downsampled towards a requested size.
 */
package com.belneno.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException

object ImageUtils {
    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least as large as
     * the requested ones.
     */
    @Throws(FileNotFoundException::class)
    fun decodeSampledBitmapFromFile(file: File, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (!file.exists()) throw FileNotFoundException(file.absolutePath)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        BitmapFactory.decodeFile(file.absolutePath, options)
        var sample = 1
        // For a 4000x3000 file and a 1000x700 request: a sample of 2 gives 2000x1500 and 4 gives
        // 1000x750, both still large enough; 8 would give 500 wide, so sample stays 4.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }
}
