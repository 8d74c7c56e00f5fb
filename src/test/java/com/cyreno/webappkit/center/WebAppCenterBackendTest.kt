package com.cyreno.webappkit.center

import appcontext.AppContextHolder
import backend.BackendServer
import bd.MiniAppSyncState
import bd.SyncStatus
import com.cyreno.atom.storage.WebAppStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The catalogue synced from the backend stand-in, then a web app of it downloaded and installed. */
@RunWith(RobolectricTestRunner::class)
class WebAppCenterBackendTest {
    @Test
    fun syncsTheCatalogueAndInstallsAWebAppFromIt() = runBlocking(Dispatchers.IO) {
        BackendServer.shared()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        // The center is one per process (WebAppKitAssembler makes it at start) and keeps the storage it was made with.
        val center = WebAppCenter.shared
        WebAppStorage.shared = center.storage
        WebAppConfig.initialize(BackendServer.NAMESPACE)

        center.syncMiniApps()
        assertEquals(SyncStatus.SUCCEED, MiniAppSyncState.getInstance().status.value)
        assertEquals("1.0.0", center.storage.manifests["com.zalledex.demo"]?.version)

        val (webApp, installed) = center.resolveWebApp("com.zalledex.demo")
        assertEquals(webApp.checksum, installed.checksum)
        assertEquals(installed, center.storage.webApps["com.zalledex.demo"])
        assertTrue(File(center.payloadPathObj("com.zalledex.demo"), "index.html").isFile)
    }
}
