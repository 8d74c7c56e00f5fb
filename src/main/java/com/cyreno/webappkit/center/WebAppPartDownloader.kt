package com.cyreno.webappkit.center

import appcontext.AppContextHolder
import android.content.Context
import app.lifecycle.SandboxFiles
import app.lifecycle.UrlPaths
import download.FileFetcher
import entity.DownloadSource
import entity.PartRequest
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Downloads web app parts and hands them to [installPackageFromFile]/[installPackageFromParts]; concurrent requests for one part share a single install. */
public class WebAppPartDownloader {

    /**
     * SupervisorJob keeps the scope usable after a child fails, so later installs still launch.
     */
    private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // bundleIdentifier -> callbacks waiting for that part's install result.
    private val lock = ReentrantLock()
    private val pendingCallbacks = LinkedHashMap<String, MutableList<(Result<Any?>) -> Unit>>()
    private val partsDir: File = File(SandboxFiles.getRootDir(), "parts")

    init {
        partsDir.mkdirs()
    }

    /**
     * Fetch [source] into the parts cache, reusing a cached file with the same URL.
     * Returns the downloaded file path.
     */
    private suspend fun downloadToCache(source: DownloadSource): String {
        val filename = File(source.url).name
        val dir = File(partsDir, UUID.nameUUIDFromBytes(source.url.toByteArray()).toString())
        val dest = File(dir, filename)
        // The cache is keyed by the full URL, and an existing file is reused as is.
        // "a/x.zip" and "b/x.zip" map to different subdirectories of parts.
        if (dest.exists()) return dest.absolutePath
        dir.mkdirs()
        val downloaded = download(source, File(dir, UUID.randomUUID().toString() + "-" + filename))
        if (!downloaded.renameTo(dest)) downloaded.delete()
        return dest.absolutePath
    }

    /**
     * Download every part in parallel and copy them into a fresh working dir.
     * Returns the merged working dir.
     */
    @Throws(FileNotFoundException::class)
    public suspend fun downloadAndMerge(sources: List<DownloadSource>): File {
        // awaitAll keeps the order of sources and throws on the first failed download.
        val parts = sources.map { s -> downloadScope.async { downloadToCache(s) } }.awaitAll()
        // Each merge gets its own random directory, so concurrent merges never share files.
        val working = File(SandboxFiles.getRootDir(), UUID.randomUUID().toString())
        working.mkdirs()
        parts.forEach { absPath ->
            val src = File(absPath)
            // copyTo does not overwrite, so two parts with the same file name make the merge
            // throw.
            src.copyTo(File(working, src.name))
        }
        return working
    }

    /**
     * Downloads the single package of [request] into the cache dir and installs it.
     */
    public suspend fun fetchPart(request: PartRequest): Any? {
        val fileUrl = UrlPaths.buildPath(request.filename)
        val context: Context by lazy { AppContextHolder.context }
        // Single packages go to a fresh random cache subdirectory and are never reused.
        val downloadDir = context.cacheDir.resolve(UUID.randomUUID().toString())
        val downloadFile = suspendCancellableCoroutine<File> { callback ->
            FileFetcher.instance.fetch(fileUrl, downloadDir) { result -> callback.resumeWith(result) }
        }
        val center = WebAppCenter.shared
        return withContext(Dispatchers.IO) { installPackageFromFile(center, downloadFile, request) }
    }

    /**
     * Installs [request]: without parts as a single package, otherwise by downloading
     * and merging all parts first.
     */
    @Throws(FileNotFoundException::class)
    private suspend fun installPart(request: PartRequest): Any? {
        val parts = request.parts
        if (parts.isNullOrEmpty()) {
            return fetchPart(request)
        }
        val workingDir = downloadAndMerge(parts)
        val center = WebAppCenter.shared
        return withContext(Dispatchers.IO) {
            installPackageFromParts(center, workingDir, request.checksum, request.version)
        }
    }

    /**
     * Waits for the install result of [request]. The first caller for a part key starts the
     * install; later callers are resumed with the same result.
     */
    public suspend fun awaitPart(request: PartRequest): Any? =
        suspendCancellableCoroutine { cont ->
            val callback: (Result<Any?>) -> Unit = { result ->
                cont.resumeWith(result)
            }
            lock.withLock {
                pendingCallbacks.getOrPut(request.bundleIdentifier) { ArrayList() }.add(callback)
                // The list is created and added to under the lock, so only the first caller for a
                // part key sees size 1 and starts the install. Later callers only queue their
                // callback.
                if (pendingCallbacks[request.bundleIdentifier]?.size == 1) {
                    downloadScope.launch {
                        // runCatching turns any failure into a Result, so every waiter is resumed
                        // with that failure.
                        val result = runCatching { installPart(request) }
                        notifyWaiters(request, result)
                    }
                }
            }
        }

    private fun notifyWaiters(request: PartRequest, result: Result<Any?>) {
        lock.withLock {
            // Removing the list under the lock means a request that arrives after this point finds
            // no list and starts a new install instead of waiting for one that has finished.
            pendingCallbacks.remove(request.bundleIdentifier)?.forEach {
                it(result)
            }
        }
    }

    private suspend fun download(source: DownloadSource, file: File): File {
        val url = UrlPaths.buildPath(source.url)

        return suspendCancellableCoroutine<File> { callback ->
            FileFetcher.instance.fetch(url, file) { result -> callback.resumeWith(result) }
        }
    }

    public companion object {
        private val log = Logger("🦠 WebAppDownloader")

        public val instance: WebAppPartDownloader by lazy { WebAppPartDownloader() }
    }
}
