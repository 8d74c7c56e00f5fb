/*
 * Saves each photo's file to the gallery and returns the destination URIs that saving produced.
 * Photos are handled one at a time: a failure to resolve or save one is logged and skipped, so the
 * result can be shorter than the input, or empty.
 */
package com.cyreno.webappkit.plugins

import android.net.Uri
import com.cyreno.webkit.WKWebView
import java.io.File

/**
 * Saves multiple photos to the device gallery.
 */
class ImageDownloadHandler(
    private val plugin: MediaPlugin,
    private val view: WKWebView,
) : suspend (List<Photo>) -> Any? {
    override suspend operator fun invoke(photos: List<Photo>): List<String> {
        val logger = MediaPlugin.logger
        logger.info(photos.size.toString())
        logger.info(photos.toString())
        val srcUris: MutableList<String> =
            ArrayList<String>()
        for (photo in photos) {
            val file: Uri =
                Uri.parse(photo.fileURL)
            try {
                val sourceFile: File =
                    MediaPlugin.resolveFile(
                        plugin, file
                    )
                val photoType: MediaType =
                    photo.photoType ?: MediaType.PHOTO
                val destUri: String? =
                    MediaPlugin.saveToGallery(
                        plugin, view,
                        sourceFile,
                        photoType
                    )
                // A null destination is dropped without any log entry.
                if (destUri != null) srcUris.add(destUri)
            } catch (e: Exception) {
                logger.error("cannot download image, url: " + photo.fileURL)
            }
        }
        logger.info(srcUris.toString())
        return srcUris
    }
}
