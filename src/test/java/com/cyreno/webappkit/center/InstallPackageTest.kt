/*
 * Builds a small web-app zip, hashes it with SHA-256 and installs it through
 * installPackageFromFile, first with a checksum that does not match and then with the real one. A
 * failed check must throw CenterException and leave neither a stored record nor a payload folder.
 * A passing one stores the app, unpacks index.html under the payload path, creates the sandbox
 * directory and deletes the package file.
 */
package com.cyreno.webappkit.center

import androidx.room.Room
import appcontext.AppContextHolder
import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.storage.WebAppStorage
import entity.PartRequest
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A web-app package installed from a file: checked against the catalogue's SHA-256, unzipped, its manifest saved. */
@RunWith(RobolectricTestRunner::class)
class InstallPackageTest {
    /**
     * Its version is "0", while the installed app must report the request's 1.2.0, so the version
     * comes from the request rather than this manifest.
     */
    private val manifest = """{"bundleIdentifier":"demo.app","name":{"zh":"示例","en":"Demo"},"version":"0","icon":"icon.png","description":{"en":"A demo"}}"""

    private fun writePackage(file: File): String {
        ZipOutputStream(file.outputStream()).use { zip ->
            for ((name, text) in listOf("Payload/manifest.json" to manifest, "Payload/index.html" to "<html></html>")) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
            }
        }
        // Lower-case hex, two digits per byte, 64 characters in all; Formatter maps a negative
        // byte such as -1 to "ff".
        return MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun installsOnlyAPackageWhoseChecksumMatches() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        WebAppStorage.shared = Room.databaseBuilder(context, WebAppStorage::class.java, "webapp-storage").build()
        val center = WebAppCenter()
        val packageFile = File(context.cacheDir, "demo.webapp")
        writePackage(packageFile)
        val request = PartRequest("demo.app", LocalizedString(en = "Demo"), "1.2.0", "icon.png", LocalizedString(), "demo.webapp", "0".repeat(64))

        // The first attempt must throw CenterException with this exact message; reaching fail
        // means the checksum mismatch did not stop the install.
        try {
            installPackageFromFile(center, packageFile, request)
            fail("installed a package whose checksum differs")
        } catch (e: CenterException) {
            assertEquals("Checksum Failed!!", e.message)
        }
        assertNull(center.storage.webApps["demo.app"])
        assertFalse(center.payloadPathObj("demo.app").exists())

        // Zip entries carry their write time, so the checksum is taken of this copy.
        val checksum = writePackage(packageFile)
        val installed = installPackageFromFile(center, packageFile, request.copy(checksum = checksum))
        assertEquals("1.2.0", installed.version)
        assertEquals(checksum, installed.checksum)
        assertEquals(installed, center.storage.webApps["demo.app"])
        assertTrue(File(center.payloadPathObj("demo.app"), "index.html").isFile)
        assertTrue(center.sandboxPathObj("demo.app").isDirectory)
        // A successful install consumes the package file.
        assertFalse(packageFile.exists())
    }
}
