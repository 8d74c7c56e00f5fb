package com.zalledex.beebook

import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.webappkit.center.getService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BundledWebAppInstallerTest {
    /** The bundled apps install at start; a second run with the same versions leaves them as they are. */
    @Test
    fun installsTheBundledAppsAndSkipsThemWhenNotNewer() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The center is one per process and keeps the storage of the test that first made it.
        WebAppStorage.shared = getService().storage
        BundledWebAppInstaller.installBundledWebApps(context)
        assertTrue(BundledWebAppInstaller.ready)
        val payload = getService().payloadPathObj("beebook.hosting")
        assertTrue(File(payload, "index.html").exists())
        assertTrue(File(getService().payloadPathObj("beebook.launch"), "index.html").exists())
        val marker = File(payload, "marker").apply { writeText("") }
        BundledWebAppInstaller.installBundledWebApps(context)
        assertTrue(marker.exists())
    }
}
