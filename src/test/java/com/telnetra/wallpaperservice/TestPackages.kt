/*
 * Builds PNG and APNG files chunk by chunk, and zip archives, all in memory, for the tests'
 * wallpaper packages. waitFor lets a test wait on work that runs on other threads or is timed on
 * the Robolectric main looper.
 */
package com.telnetra.wallpaperservice

import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.time.Duration
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.Shadows.shadowOf

/** Builds wallpaper packages (PNG / APNG images, zip) for the engine tests; test helper. */
object TestPackages {
    /**
     * The length counts only the data, while the CRC-32 covers the type bytes followed by the
     * data.
     */
    private fun DataOutputStream.chunk(type: String, data: ByteArray) {
        writeInt(data.size)
        val body = type.toByteArray() + data
        write(body)
        writeInt(CRC32().apply { update(body) }.value.toInt())
    }

    private fun ints(vararg v: Int) = ByteArrayOutputStream().also { b -> DataOutputStream(b).apply { v.forEach { writeInt(it) } } }.toByteArray()

    private fun deflate(w: Int, h: Int, argb: (Int, Int) -> Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until h) {
            raw.write(0)
            // Turns ARGB into the R, G, B, A bytes that colour type 6 expects; write keeps only
            // the low 8 bits, so -2 gives FF FF FE FF.
            for (x in 0 until w) argb(x, y).let { raw.write(it shr 16); raw.write(it shr 8); raw.write(it); raw.write(it ushr 24) }
        }
        val d = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!d.finished()) out.write(buf, 0, d.deflate(buf))
        return out.toByteArray()
    }

    /** A PNG; with more than one frame an APNG (frames 100 ms each, looping). */
    fun png(w: Int, h: Int, vararg frames: (Int, Int) -> Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            // Bit depth 8, colour type 6 (RGBA), then default compression, filter and interlace.
            chunk("IHDR", ints(w, h) + byteArrayOf(8, 6, 0, 0, 0))
            if (frames.size > 1) chunk("acTL", ints(frames.size, 0))
            var seq = 0
            frames.forEachIndexed { i, f ->
                val fc = ints(seq++, w, h, 0, 0) + byteArrayOf(0, 10, 0, 100, 0, 0)
                if (frames.size > 1) chunk("fcTL", fc)
                // IDAT holds the first frame and takes no sequence number, so two frames give fcTL
                // 0, IDAT, fcTL 1, fdAT 2.
                if (i == 0) chunk("IDAT", deflate(w, h, f)) else chunk("fdAT", ints(seq++) + deflate(w, h, f))
            }
            chunk("IEND", ByteArray(0))
        }
        return bytes.toByteArray()
    }

    fun zip(files: Map<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { b ->
        ZipOutputStream(b).use { z -> files.forEach { (n, d) -> z.putNextEntry(ZipEntry(n)); z.write(d); z.closeEntry() } }
    }.toByteArray()

    /** Waits until check holds or 10 s pass, running the main looper and moving the clock on (frames are paced by it). */
    fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) {
            // Each pass moves the virtual clock by 16 ms, while the 10 s limit above is wall-clock
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        return check()
    }
}
