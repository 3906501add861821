/*
 * Drives WallpaperLoader against zips served by a LoopbackServer, with install turning the
 * loader's asynchronous callback into a string the test can compare. LocalWallpaperAPI then reads
 * back what the installs stored.
 */
package com.telnetra.wallpaperservice

import com.belneno.common.Global
import com.belneno.common.LoopbackServer
import com.telnetra.wallpaperservice.database.DB
import com.telnetra.wallpaperservice.dbapi.LocalWallpaperAPI
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.res.FileResManager
import com.telnetra.wallpaperservice.TestPackages.waitFor
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallpaperLoaderTest {
    private val manifest = """{"wallpaperType":"DYNAMIC","res":[{"type":"IMAGE","name":"bg","fileName":"bg.png","param":{"offsetRate":2}}]}"""

    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    /**
     * Returns the callback's ok flag and message as one string, such as "true local cache", or
     * null if no answer came within waitFor's 10 s.
     */
    private fun install(entity: WallpaperEntity): String? {
        var msg: String? = null
        WallpaperLoader.preHandleRes(entity, FileResManager()) { ok, m -> msg = "$ok $m" }
        waitFor { msg != null }
        return msg
    }

    /** Download, install, the MD5 shortcut, listing / paging, and deletion of local wallpapers. */
    @Test
    fun installsListsAndDeletesPackages() {
        Global.init(RuntimeEnvironment.getApplication())
        // Each bg.png is filled with -1 - i, that is -2, -3 and -4, so the three zips and their
        // MD5s differ.
        val zips = (1..3).associate { i -> "/wp$i.zip" to TestPackages.zip(mapOf("ResManifest.json" to manifest.toByteArray(), "bg.png" to TestPackages.png(4, 4, { _, _ -> -1 - i }))) }
        LoopbackServer(zips).use { server ->
            val entities = (1..3).map { i -> WallpaperEntity(resDownloadUrl = server.url + "wp$i.zip", fileMd5 = md5(zips["/wp$i.zip"]!!)).apply { id = "w$i" } }
            entities.forEach { assertEquals("true 资源安装完成。", install(it)) }
            val dir = File(WallpaperConfig.installDirPath, "w1")
            // Byte for byte the image zipped for i = 1, so installing copies the file unchanged.
            assertTrue(File(dir, "bg.png").readBytes().contentEquals(TestPackages.png(4, 4, { _, _ -> -2 })))
            assertFalse(File(WallpaperConfig.downloadDirPath, "wp1.zip").exists())

            // files there and the MD5 as recorded: no download; another MD5: installed again
            server.close()
            // The server is closed, so this success can only come from the installed copy.
            assertEquals("true local cache", install(entities[0]))
            entities[0].fileMd5 = "00"
            // "00" matches no digest, so the local copy is not taken, and with no server the
            // reinstall cannot succeed.
            assertEquals(false, install(entities[0])!!.startsWith("true"))

            val api = LocalWallpaperAPI()
            runBlocking {
                assertEquals(listOf("w3", "w2", "w1"), api.getAllLocalWallpaper().map { it.id })
                // There are three entries and 2 as the first argument: a second argument of 0
                // gives two entries and 2 gives the one left, so the second argument counts
                // entries skipped.
                assertEquals(2, api.getWallPaperList(2, 0).size)
                assertEquals(1, api.getWallPaperList(2, 2).size)
                assertEquals(md5(zips["/wp2.zip"]!!), api.getWallpaperById("w2")!!.fileMd5)
            }
            var deleted = false
            WallpaperLoader.deleteLocalWallPaper(entities.take(2)) { deleted = true }
            assertTrue(waitFor { deleted })
            runBlocking { assertEquals(listOf("w3"), api.getAllLocalWallpaper().map { it.id }) }
            // The folder may remain, but only if it is empty.
            assertFalse(dir.exists() && dir.list()!!.isNotEmpty())
            assertTrue(File(WallpaperConfig.installDirPath, "w3/ResManifest.json").exists())
        }
    }
}
