/*
 * Copies each requested sandbox file into the shared MediaStore and returns the content URIs of
 * the rows it filled. Videos go under Movies and images go under Pictures. For each request it
 * finds the sandbox file, decides whether it is image or video, inserts a row with its display
 * name, MIME type and relative path, then streams the file bytes into that row. A failure on one
 * item skips only that item. The returned list holds just the items whose copy finished, in input
 * order.
 */
package com.cyreno.webappkit.plugins

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.lifecycle.SandboxFiles
import java.io.IOException
import com.cyreno.webkit.WKWebView

class MediaInsertLambda(
    private val owner: PhotoLibraryPlugin,
    private val view: WKWebView
) : suspend (List<PhotoSaveRequest>) -> Any? {
    override suspend fun invoke(list: List<PhotoSaveRequest>): List<String> {
        val insertedUrls = mutableListOf<String>()
        val contentResolver = view.context.contentResolver
        for (item in list) {
            var isVideo = false
            try {
                val sandboxUri = item.fileURL
                // A URL that maps to no sandbox file skips the item silently.
                val file = SandboxFiles.getHostSandboxFile(Uri.parse(sandboxUri)) ?: continue
                // A photoType of "video" forces video. Otherwise the extension decides,
                // case-insensitively, so "a.MKV" is saved as video whatever its type says.
                isVideo = if (item.photoType == "video") {
                    true
                } else {
                    val videoExtensions = listOf("mp4", "mov", "avi", "mkv")
                    videoExtensions.contains(file.extension.lowercase())
                }
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    if (isVideo) {
                        // The MIME type is built as for MediaPlugin saves, so "clip.MOV" gives
                        // "video/mov".
                        put(MediaStore.MediaColumns.MIME_TYPE, MediaPlugin.getMimeType(MediaType.VIDEO, file.extension))
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                    } else {
                        // Default to image
                        put(MediaStore.MediaColumns.MIME_TYPE, MediaPlugin.getMimeType(MediaType.PHOTO, file.extension))
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                    }
                }
                // A null row from insert skips the item without an error.
                val uri = if (isVideo) {
                    contentResolver.insert(
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        contentValues
                    )
                } else {
                    contentResolver.insert(
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        contentValues
                    )
                } ?: continue
                // If no output stream opens, nothing is copied and the row is deleted below.
                try {
                    contentResolver.openOutputStream(uri)
                        ?.use { outputStream ->
                            file.inputStream()
                                .use { inputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                        }
                        ?: throw IOException("No output stream for $uri")
                } catch (e: Exception) {
                    // Deleting the row keeps empty or partial entries out of the gallery. The
                    // rethrow sends control to the outer catch, so this URI is never added.
                    contentResolver.delete(uri, null, null)
                    throw e
                }
                // Reached only after the whole file has been copied.
                insertedUrls.add(uri.toString())
            } catch (e: Exception) {
                // Per-item failures end here, so the loop goes on to the next request.
                e.message
                PhotoLibraryPlugin.photoLibraryLogger
            }
        }
        return insertedUrls
    }
}
