package com.cyreno.webappkit.center

import entity.PartRequest as WebApp

/**
 * Represents a lambda for syncing a WebApp.
 *
 * @property downloader The WebAppPartDownloader instance used for downloading.
 * @property webApp The WebApp to sync.
 */
class WebAppSyncLambda(
    private val downloader: WebAppPartDownloader,
    private val webApp: WebApp
) {
    /**
     * Invokes the sync of the WebApp and hands the outcome to the downloader.
     */
    suspend operator fun invoke() {
        // A failed sync is caught and passed to installPart as Result.failure, so the downloader
        // sees both outcomes and the exception is not rethrown.
        try {
            val installedPart = downloader.syncMiniApps(webApp)
            WebAppPartDownloader.logger.d { "Downloaded mini app: ${webApp.bundleIdentifier}:${webApp.name.defaultValue}" }
            downloader.installPart(webApp, Result.success(installedPart))
        } catch (e: Exception) {
            WebAppPartDownloader.logger.d { "Failed to sync mini app: ${webApp.bundleIdentifier}:${webApp.name.defaultValue}, reason: $e" }
            downloader.installPart(webApp, Result.failure(e))
        }
    }
}
