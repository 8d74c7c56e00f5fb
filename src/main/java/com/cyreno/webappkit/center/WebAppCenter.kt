/*
 * Manages installed web apps under the sandbox root: it builds per-app file paths, installs or
 * resolves an app, and syncs the manifest list from the server. Install and resolve compare the
 * stored manifest version with the installed entry and call WebAppPartDownloader's awaitPart only
 * when they differ or nothing is installed. Sync reads a stored sequence id, fetches updates since
 * it, replaces the manifests and saves the answer's time as the next id. It publishes each outcome
 * to MiniAppSyncState. One lazily created instance is reachable through shared.
 */
package com.cyreno.webappkit.center

import bd.MiniAppSyncState
import bd.SyncStatus
import app.network.TokenClientHolder
import app.network.awaitResponse
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.webkit.plugins.WebAppProvider
import app.lifecycle.SandboxFiles
import entity.DownloadSource
import entity.WebAppManifest as InstalledWebApp
import entity.PartRequest as WebApp
import entity.WebAppSource
import app.storage.PreferenceStore
import logging.Logger
import app.sync.FetchUpdatesRequest
import app.sync.MiniAppUpdate
import java.io.File
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions

class WebAppCenter : WebAppProvider {

    internal val storage: WebAppStorage = WebAppStorage.getInstance()
    /**
     * Persists the sequence id between syncMiniApps calls, under one fixed key.
     */
    private val preferenceStore = PreferenceStore("TopSynchronizer")

    companion object {
        internal val logger = Logger("🦠 WebAppCenter")
        @JvmStatic
        val shared: WebAppCenter by lazy { WebAppCenter() }
    }

    /**
     * Creating the root here means paths resolved from it by payloadPathObj and sandboxPathObj
     * have an existing parent directory.
     */
    init {
        val rootDir = SandboxFiles.getRootDir()
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }

    //region WebAppCenter
    /** Defines this center in [module] (WebAppKitAssembler's route group) as a singleton, bound also to [types]. */
    fun setup(module: Module, types: List<KClass<*>>) {
        module.single { this@WebAppCenter } withOptions { secondaryTypes = types }
    }

    /** The installed files of the web app: <root>/<bundleId>/Payload. */
    fun payloadPathObj(bundleId: String): File = SandboxFiles.getRootDir().resolve(bundleId).resolve("Payload")

    /** The web app's own writable files: <root>/<bundleId>/Sandbox. */
    fun sandboxPathObj(bundleId: String): File = SandboxFiles.getRootDir().resolve(bundleId).resolve("Sandbox")

    override suspend fun installWebApp(
        bundleId: String
    ) {
        // An unknown bundleId returns quietly here, while resolveWebApp throws CenterError for the
        // same case.
        val webApp = storage.manifests[bundleId] ?: return
        val installedPart = storage.webApps[bundleId]

        // A matching version means the installed copy is current, so no download starts; a missing
        // installed entry or any version difference falls through to awaitPart.
        if (installedPart != null && installedPart.version == webApp.version) return

        val downloader = WebAppPartDownloader.instance
        downloader.awaitPart(webApp)
    }

    suspend fun resolveWebApp(
        bundleId: String
    ): Pair<WebApp, InstalledWebApp> {
        val webApp = storage.manifests[bundleId]
            ?: throw CenterError("Unknown bundleIdentifier: $bundleId")

        logger.info("Resolve mini app: $webApp")

        // Example: manifest version 3 with installed version 2 triggers a download; if that fails,
        // version 2 is still returned below.
        val installedPart = storage.webApps[bundleId]
        if (installedPart != null && installedPart.version == webApp.version) {
            return Pair(webApp, installedPart)
        }

        return try {
            val downloader = WebAppPartDownloader.instance
            val installed = downloader.awaitPart(webApp) as InstalledWebApp
            Pair(webApp, installed)
        } catch (e: Exception) {
            // Fall back to the part that is already installed, if any
            if (installedPart != null) {
                Pair(webApp, installedPart)
            } else {
                throw e
            }
        }
    }

    suspend fun syncMiniApps() {
        // Without a namespace no request is sent; the status rule matches the failure branch
        // below, so installed apps stay usable.
        if (WebAppConfig.namespace == null) {
            logger.error("WebAppConfig is not initialized. Call WebAppConfig.initialize(namespace) in your Application class.")
            val status = if (WebAppStorage.getInstance().webApps.isNotEmpty()) {
                logger.info("Keep using installed mini apps")
                SyncStatus.SUCCEED
            } else {
                SyncStatus.FAILED
            }
            MiniAppSyncState.getInstance().update(status)
            return
        }

        MiniAppSyncState.getInstance().update(SyncStatus.SYNCING)
        try {
            logger.info("Synchronize mini apps")
            val preferences = preferenceStore.sharedPreferences
            // The default of 0 applies when no sync has completed yet.
            val lastSequenceId = preferences.getInt("TopSynchronizer-MiniAppSequenceId", 0)

            val response = TokenClientHolder.getInstance().awaitResponse<MiniAppUpdate>(
                FetchUpdatesRequest(lastSequenceId)
            )
            // A null updates list is treated as no updates; each update maps field by field, with
            // the eighth argument null and the source always OFFICIAL.
            val apps = response.updates?.map {
                WebApp(
                    it.bundleIdentifier,
                    it.name,
                    it.version,
                    it.icon,
                    it.description,
                    it.filename,
                    it.checksum,
                    null,
                    WebAppSource.OFFICIAL,
                    it.parts?.map { url -> DownloadSource(url) }
                )
            } ?: emptyList()

            // An empty update list leaves the stored manifests untouched, though the sequence id
            // below still advances.
            if (apps.isNotEmpty()) {
                WebAppStorage.getInstance().replaceManifests(apps, emptySet())
            }

            // The server's time of this answer becomes the next sequence id
            val sequenceId = response.time.toInt()
            val editor = preferenceStore.sharedPreferences.edit()
            editor.putInt("TopSynchronizer-MiniAppSequenceId", sequenceId)
            // commit writes synchronously, so the new id is stored before SUCCEED is published.
            editor.commit()
            logger.info("Synchronized mini apps, sequenceId: $sequenceId")
            MiniAppSyncState.getInstance().update(SyncStatus.SUCCEED)
        } catch (e: Exception) {
            logger.error("Failed to synchronize mini apps: ${e.message}")
            // Any exception from the request, mapping or storage lands here; with installed apps
            // present, the status is still SUCCEED, and the old sequence id is kept for the next
            // attempt.
            val status = if (WebAppStorage.getInstance().webApps.isNotEmpty()) {
                logger.info("Keep using installed mini apps")
                SyncStatus.SUCCEED
            } else {
                SyncStatus.FAILED
            }
            MiniAppSyncState.getInstance().update(status)
        }
    }
    //endregion
}
