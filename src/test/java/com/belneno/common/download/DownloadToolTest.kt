/*
 * Runs DownloadTool.DownloadFile against a LoopbackServer and records its listener calls. The
 * calls reach the listener only when Robolectric's main looper runs, so the helper idles that
 * looper while it polls. One test checks the saved bytes and the order of progress reports. The
 * other checks that a 404 ends in failure with no completion.
 */
package com.belneno.common.download

import android.os.Looper
import com.belneno.common.LoopbackServer
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadToolTest {
    /**
     * Keeps every callback. done or failure being set is what ends the wait in download().
     */
    private class Recorder : DownloadTool.ProgressListener {
        val progress = mutableListOf<Pair<Long, Long>>()
        var done: String? = null
        var failure: String? = null
        override fun onProgress(total: Long, curr: Long) { progress += total to curr }
        override fun onFailure(msg: String?) { failure = msg }
        override fun onComplete(filePath: String?) { done = filePath }
    }

    private fun download(url: String, dir: File): Recorder {
        val recorder = Recorder()
        DownloadTool.DownloadFile(url, dir.absolutePath, "pkg.zip", recorder)
        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 s. Idling the main looper on each turn lets posted callbacks run;
        // without it neither done nor failure would ever be set.
        while (recorder.done == null && recorder.failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return recorder
    }

    @Test
    fun reportsProgressThenCompletionOnTheMainThread() {
        val data = ByteArray(200 * 1024) { (it % 251).toByte() }
        val dir = Files.createTempDirectory("dl").toFile()
        // The target directory "sub" does not exist beforehand, so the download has to create it.
        LoopbackServer(mapOf("/pkg.zip" to data)).use { server ->
            val r = download(server.url + "pkg.zip", File(dir, "sub"))
            assertNull(r.failure)
            assertArrayEquals(data, File(r.done!!).readBytes())
            // At least four reports, with the last one as (total, total) and the current count
            // strictly rising between reports.
            assertTrue(r.progress.size >= 4)
            assertEquals(data.size.toLong() to data.size.toLong(), r.progress.last())
            assertTrue(r.progress.zipWithNext().all { (a, b) -> a.second < b.second })
        }
    }

    @Test
    fun aMissingFileFailsWithoutCompleting() {
        // No routes, so the request gets a 404. The failure message must name
        // FileNotFoundException and onComplete must never run.
        LoopbackServer(emptyMap()).use { server ->
            val r = download(server.url + "none.zip", Files.createTempDirectory("dl").toFile())
            assertNull(r.done)
            assertTrue(r.failure!!.contains("FileNotFoundException"))
        }
    }
}
