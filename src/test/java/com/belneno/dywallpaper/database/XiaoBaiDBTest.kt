/*
 * Round-trips the patch and ignored-version DAOs of XiaoBaiDB on the Robolectric application.
 * Global.init runs before XiaoBaiDB.db is first touched. Rows are then written and read back by
 * module, id and version.
 */
package com.belneno.dywallpaper.database

import com.belneno.common.Global
import com.belneno.dywallpaper.database.entity.IgnoreVersion
import com.belneno.dywallpaper.database.entity.LocalPatch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XiaoBaiDBTest {
    @Test
    fun patchesAndIgnoredVersionsRoundTrip() = runBlocking {
        Global.init(RuntimeEnvironment.getApplication())
        val patches = XiaoBaiDB.db.patchDao()
        assertNull(patches.getLatestPatchForModule("EFFECTS"))
        patches.insertPatch(LocalPatch().apply { id = "a"; module = "EFFECTS"; md5 = "m1"; version = 3 },
            LocalPatch().apply { id = "b"; module = "EFFECTS"; md5 = "m2"; version = 5 })
        // Latest means highest version: b (version 5) wins over a (version 3).
        assertEquals("b", patches.getLatestPatchForModule("EFFECTS")!!.id)
        assertEquals(2, patches.getAllPatch().size)
        assertEquals("m1", patches.getPatchById("a")!!.md5)
        val ignored = XiaoBaiDB.db.ignoreVersionDao()
        ignored.insertIgnoreVersion(IgnoreVersion(version = 7, updateReason = "r"))
        assertEquals("r", ignored.getIgnoreVersionByVersion(7)!!.updateReason)
        // An unknown version reads as null rather than throwing.
        assertNull(ignored.getIgnoreVersionByVersion(8))
    }
}
