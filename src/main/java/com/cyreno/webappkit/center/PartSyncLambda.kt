package com.cyreno.webappkit.center

import gd.WebAppPart

/**
 * Represents a lambda for downloading a part of a WebApp.
 *
 * @property downloader The WebAppPartDownloader instance used for downloading.
 * @property part The part to download.
 */
class PartSyncLambda(
    private val downloader: WebAppPartDownloader,
    private val part: WebAppPart
) {
    /**
     * Invokes the download of the WebApp part.
     *
     * @return The result of the download.
     */
    suspend operator fun invoke(): Any? {
        // Exceptions from downloadToCache are not caught here and reach the caller.
        return downloader.downloadToCache(part)
    }
}
