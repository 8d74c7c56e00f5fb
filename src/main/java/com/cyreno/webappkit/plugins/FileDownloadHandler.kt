/*
 * Downloads the file at a URL into a cache directory, then either copies it into the sandbox or
 * unzips it into a per-URL folder and copies that folder instead. The result is the
 * sandbox-relative path of what was copied. The download suspends until the fetcher's callback
 * resumes it, and every computed path is checked to stay inside its base directory.
 */
package com.cyreno.webappkit.plugins

import android.net.Uri
import download.FileFetcher
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl.Companion.toHttpUrl
import util.IntentResolver
import io.files.ZipExtractor

/**
 * Downloads a file from a URL, optionally unzipping it.
 */
class FileDownloadHandler(
    private val plugin: DownloadFilePlugin,
) : suspend (String, Options?) -> Any? {
    override suspend operator fun invoke(
        srcUrl: String,
        options: Options?,
    ): Any? {
        // Only persist == true picks sandboxDir; false or null options pick storageDir.
        val cacheDir = if (options?.persist == true) plugin.sandboxDir else plugin.storageDir
        val fileBaseName =
            cacheDir.resolve(IntentResolver.fileName(srcUrl))

        val lastSegment = srcUrl.toHttpUrl().encodedPathSegments.last()
        val lastDot = lastSegment.lastIndexOf(".")
        // Requiring lastDot > 0 keeps the dot and skips a leading one: "a.tar.gz" gives ".gz",
        // while ".bashrc" or "readme" give no extension.
        val ext = if (lastDot > 0) lastSegment.substring(lastDot) else null

        val fullName =
            fileBaseName.toString() + (ext ?: "")
        // The check runs on canonical paths, so a name whose ".." segments escape cacheDir throws
        // IllegalArgumentException before anything is fetched.
        val tmpFile = requireInside(File(fullName), cacheDir)

        val fetcher = FileFetcher.instance
        val req = srcUrl.toHttpUrl()

        val downloaded = suspendCancellableCoroutine<File> { cont ->
            val call = fetcher.fetch(req.toString(), tmpFile) { cont.resumeWith(it) }
            // Cancelling the waiting coroutine also cancels the underlying fetch.
            cont.invokeOnCancellation { call.cancel() }
        }

        val shouldUnzip = options?.unzip ?: false
        if (!shouldUnzip) {
            val finalFile = DownloadFilePlugin.copyIntoSandbox(plugin, downloaded, options?.destURL)
            return DownloadFilePlugin.sandboxRelativePath(plugin, Uri.fromFile(finalFile))
        }

        // unzip
        val unzipBase = plugin.storageDir.resolve("unzips")
        val unzipDir = requireInside(unzipBase.resolve(IntentResolver.fileName(srcUrl)), unzipBase)

        // Clearing first keeps files from an earlier extract of the same URL out of the copied
        // folder.
        unzipDir.deleteRecursively()
        unzipDir.mkdirs()

        ZipExtractor.unzip(downloaded.inputStream(), unzipDir)

        val finalFile = DownloadFilePlugin.copyIntoSandbox(plugin, unzipDir, options?.destURL)
        return DownloadFilePlugin.sandboxRelativePath(plugin, Uri.fromFile(finalFile))
    }

    private fun requireInside(file: File, base: File): File {
        val basePath = base.canonicalFile.path
        val filePath = file.canonicalFile.path
        // Appending the separator stops a sibling such as /data/cache2 from passing as inside
        // /data/cache.
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("Invalid file name: " + file.name)
        }
        return file
    }
}
