/*
 * Formatting and number helpers: byte counts in binary units, float clamping and a sign test.
 */
package com.belneno.common.utils

import java.util.Locale

object DataUtils {
    //字节数转为合适的单位
    fun byte2FitSize(byteNum: Long): String = when {
        byteNum < 1024 -> String.format(Locale.getDefault(), "%dB", byteNum)
        // 1536 bytes gives 1536 / 1024.0 = 1.5, shown as 1.50KB; the decimal separator follows the
        // default locale.
        byteNum < 1024L * 1024 -> String.format(Locale.getDefault(), "%.2fKB", byteNum / 1024.0)
        byteNum < 1024L * 1024 * 1024 -> String.format(Locale.getDefault(), "%.2fMB", byteNum / 1048576.0)
        else -> String.format(Locale.getDefault(), "%.2fGB", byteNum / 1073741824.0)
    }
}

/**
 * coerceIn throws IllegalArgumentException when min exceeds max.
 */
fun Float.clamp(min: Float, max: Float): Float = coerceIn(min, max)

//一正一负
fun areOnePositiveOneNegative(a: Double, b: Double): Boolean = (a > 0 && b < 0) || (a < 0 && b > 0)
