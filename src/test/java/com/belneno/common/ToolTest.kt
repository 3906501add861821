/*
 * Checks Tool.checkMD5 on a temporary file. The file's digest written in upper case is accepted, a
 * digest differing in its last digit is rejected, and a path to a nonexistent file returns false
 * instead of throwing.
 */
package com.belneno.common

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ToolTest {
    /** Patches and packages are installed only when their MD5 matches the server's. */
    @Test
    fun checkMD5AcceptsOnlyTheMatchingDigest() {
        val file = File(Files.createTempDirectory("md5").toFile(), "patch.dex")
        file.writeText("abc")
        assertTrue(Tool.checkMD5(file.absolutePath, "900150983CD24FB0D6963F7D28E17F72"))
        assertFalse(Tool.checkMD5(file.absolutePath, "900150983cd24fb0d6963f7d28e17f73"))
        assertFalse(Tool.checkMD5(File(file.parent, "missing").absolutePath, "900150983cd24fb0d6963f7d28e17f72"))
    }
}
