/*
 * Runs StartActivity against a server of its own and checks both answers to the update dialog.
 * Ignoring must store the version, install and record only the patch whose MD5 matches, and let
 * the next start pass without a dialog. Updating must download the APK and fire an install intent.
 * startWithUpdate points EnvironmentManager at this server and stores the agreement flag before
 * every start.
 */
package com.belneno.dywallpaper.loaddex

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.belneno.common.Global
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.StartActivity
import com.belneno.dywallpaper.activity.WxLoginActivity
import com.belneno.dywallpaper.database.XiaoBaiDB
import com.belneno.dywallpaper.manager.EnvironmentManager
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/**
 * The startup update check against a second server whose data offers app version 99 and two
 * patches, one with a wrong MD5 (data copied and edited). UpdateLoader keeps the host it first met for the process (a host
 * switch "takes effect after restart"), so this class runs in a sandbox of its own
 * (instrumentedPackages differs from the other tests').
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class, instrumentedPackages = ["com.belneno.dywallpaper.loaddex"])
class UpdateLoaderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** One server for the class: UpdateLoader keeps the host it first met. */
        val server: StubServer by lazy {
            // Works on a temporary copy of the stub data, so the shared data folder is never
            // edited.
            val dir = Files.createTempDirectory("update-data").toFile().also { File("stubs/server/data").copyRecursively(it) }
            val patch = "patch".toByteArray()
            File(dir, "static/patch.jar").writeBytes(patch)
            // A zero-filled APK of 200,000 bytes for the update to download.
            File(dir, "static/app.apk").writeBytes(ByteArray(200_000))
            // MD5 of the patch bytes as lowercase hex, two digits per byte, the form the plugin
            // entry carries.
            val md5 = MessageDigest.getInstance("MD5").digest(patch).joinToString("") { "%02x".format(it) }
            val data = JSON.parseObject(File(dir, "server.json").readText())
            // p1's MD5 matches the jar that is served; p2 claims 0123, which cannot match, so only
            // p1 may be installed.
            data["versionUpdate"] = JSON.parseObject("""{"needUpdate":true,"forceUpdate":false,"version":99,
                "updateReason":"修复了一些问题","downloadUrl":"{static}app.apk","plugsUpdateList":[
                {"id":"p1","fileName":"IWALLPAPER.jar","module":"IWALLPAPER","md5":"$md5","url":"{static}patch.jar","version":21},
                {"id":"p2","fileName":"EFFECTS.jar","module":"EFFECTS","md5":"0123","url":"{static}patch.jar","version":99}]}""")
            File(dir, "server.json").writeText(data.toString())
            StubServer.start(0, dir)
        }
    }

    private fun startWithUpdate(): StartActivity {
        // Set before the start, so UpdateLoader's first contact is with this server.
        EnvironmentManager.setHost(server.host())
        Global.putLocalCache(StartActivity.KEY_START_AGREEMENT, true)
        return (AppHost.start(Intent(app, StartActivity::class.java)) as StartActivity).also { AppHost.idle(3000) }
    }


    @Test
    fun ignoreStoresTheVersionAndPatchesAreCheckedInstalledAndRecorded() {
        val start = startWithUpdate()
        assertTrue(AppHost.texts(start).containsAll(listOf("发现新版本", "修复了一些问题")))
        AppHost.tap(start, "忽略")
        AppHost.idle(3000)
        assertTrue(AppHost.startNext() is WxLoginActivity)
        runBlocking {
            assertNotNull(XiaoBaiDB.db.ignoreVersionDao().getIgnoreVersionByVersion(99))
            // The good patch is recorded at version 21; the bad one leaves no row.
            assertEquals(21, XiaoBaiDB.db.patchDao().getLatestPatchForModule("IWALLPAPER")?.version)
            assertNull(XiaoBaiDB.db.patchDao().getLatestPatchForModule("EFFECTS"))
            assertEquals(21, DexLoader.queryLocalPatchVersion("IWALLPAPER"))
        }
        // Only the verified patch is on disk in the install directory.
        assertTrue(File(DexLoader.getInstallDir(), "IWALLPAPER.jar").isFile)
        assertFalse(File(DexLoader.getInstallDir(), "EFFECTS.jar").exists())

        // A fresh start: the ignored version brings no dialog.
        AppHost.start(Intent(app, StartActivity::class.java))
        AppHost.idle(3000)
        assertNull(AppHost.dialog())
        assertTrue(AppHost.startNext() is WxLoginActivity)
    }

    @Test
    fun updateDownloadsTheApkAndAsksToInstall() {
        val start = startWithUpdate()
        AppHost.tap(start, "立即更新")
        AppHost.idle(3000)
        // This label appears once the download has finished.
        assertTrue("更新完成，正在安装" in AppHost.texts(start))
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // ACTION_VIEW with the APK MIME type is the standard request to install a package.
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
