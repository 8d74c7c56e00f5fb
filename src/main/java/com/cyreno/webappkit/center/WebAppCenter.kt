package com.cyreno.webappkit.center

import bd.MiniAppSyncState
import bd.SyncStatus
import app.network.ApiClient
import app.network.fetchMiniApps
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.webkit.plugins.WebAppProvider
import app.lifecycle.WebAppDirectories
import entity.WebAppManifest as InstalledWebApp
import entity.PartRequest as WebApp
import entity.WebAppSource
import he.PreferenceStore
import logging.Logger
import app.sync.MiniAppSyncRequest
import java.time.Instant

class WebAppCenter : WebAppProvider {

    private val storage: WebAppStorage = WebAppStorage.getInstance()

    companion object {
        private val logger = Logger("🦠 WebAppCenter")
        // One shared instance is created on first access, and its init runs only then.
        val lazyCenter: WebAppCenter by lazy { WebAppCenter() }
    }

    init {
        // Creates the root directory up front; mkdirs also creates any missing parent directories.
        val rootDir = WebAppDirectories.getRootDir()
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }

    //region WebAppCenter
    suspend fun installWebApp(
        bundleId: String
    ) {
        // An unknown bundleId is silently ignored here, while resolveWebApp throws for it.
        val webApp = storage.webApps[bundleId] ?: return
        val installedPart = storage.installedParts[bundleId]

        // Downloads only when nothing is installed or the installed version differs from the
        // catalog version.
        if (installedPart != null && installedPart.version == webApp.version) return

        val downloader = WebAppPartDownloader.getInstance()
        downloader.install(webApp)
    }

    suspend fun resolveWebApp(
        bundleId: String
    ): Pair<WebApp, InstalledWebApp> {
        val webApp = storage.webApps[bundleId]
            ?: throw WebAppException("Unknown bundleIdentifier: $bundleId")

        logger.d { "Resolve mini app: $webApp" }

        val installedPart = storage.installedParts[bundleId]
        if (installedPart != null && installedPart.version == webApp.version) {
            return Pair(webApp, installedPart)
        }

        // On a failed download this may return an installed part older than webApp.version.
        return try {
            val downloader = WebAppPartDownloader.getInstance()
            val installed = downloader.install(webApp)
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
        // Without a namespace nothing is fetched; installed parts alone count as a successful
        // sync.
        if (WebAppConfig.namespace == null) {
            logger.e { "WebAppConfig is not initialized. Call WebAppConfig.initialize(namespace) in your Application class." }
            val status = if (WebAppStorage.getInstance().installedParts.isNotEmpty()) {
                logger.d { "Keep using installed mini apps" }
                SyncStatus.SUCCEED
            } else {
                SyncStatus.FAILED
            }
            MiniAppSyncState.getInstance().update(status)
            return
        }

        // SYNCING is reported only once the config check has passed.
        MiniAppSyncState.getInstance().update(SyncStatus.SYNCING)
        try {
            logger.d { "Synchronize mini apps" }
            val preferences = PreferenceStore.shared.preferences
            // Defaults to 0 when no sync has ever been stored.
            val lastSequenceId = preferences.getInt("TopSynchronizer-MiniAppSequenceId", 0)

            val apps = fetchMiniApps(
                ApiClient.getInstance(),
                MiniAppSyncRequest(lastSequenceId)
            ).apps?.map {
                WebApp(
                    it.bundleIdentifier,
                    it.name,
                    it.iconUrl,
                    it.downloadUrl,
                    it.description,
                    it.checksum,
                    it.version,
                    null,
                    WebAppSource.OFFICIAL,
                    it.tags
                )
            } ?: emptyList()

            // A null or empty response leaves the stored catalog untouched.
            if (apps.isNotEmpty()) {
                WebAppStorage.getInstance().updateWebApps(apps, emptyMap())
            }

            // The current time in seconds becomes the next sequence id
            val sequenceId = Instant.now().epochSecond.toInt()
            // Written only after the fetch and update succeed, so a failure keeps the old sequence
            // id for the next attempt.
            val editor = PreferenceStore.shared.preferences.edit()
            editor.putInt("TopSynchronizer-MiniAppSequenceId", sequenceId)
            editor.commit()
            logger.d { "Synchronized mini apps, sequenceId: $sequenceId" }
            MiniAppSyncState.getInstance().update(SyncStatus.SUCCEED)
        } catch (e: Exception) {
            logger.e { "Failed to synchronize mini apps: ${e.message}" }
            val status = if (WebAppStorage.getInstance().installedParts.isNotEmpty()) {
                logger.d { "Keep using installed mini apps" }
                SyncStatus.SUCCEED
            } else {
                SyncStatus.FAILED
            }
            MiniAppSyncState.getInstance().update(status)
        }
    }
    //endregion
}
