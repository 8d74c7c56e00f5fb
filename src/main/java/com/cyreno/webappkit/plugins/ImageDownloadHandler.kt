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
) {
    /**
     * Returns one gallery URI per photo that was saved; failed photos are left out.
     */
    suspend operator fun invoke(photos: List<Photo>): List<String> {
        val logger = MediaPlugin.logger
        logger.d(photos.size.toString())
        logger.d(photos.toString())
        val srcUris: MutableList<String> =
            ArrayList<String>()
        // Each photo has its own try, so one failure is logged and the rest still run.
        for (photo in photos) {
            val file: Uri =
                Uri.parse(photo.fileURL)
            try {
                val sourceFile: File =
                    plugin.resolveFile(
                        file
                    )
                // A photo without a type is saved as a photo.
                val photoType: MediaType =
                    if (photo.photoType != null) photo.photoType else MediaType.PHOTO
                val destUri: String? =
                    plugin.saveToGallery(
                        view,
                        sourceFile,
                        photoType
                    )
                // A null result is dropped without logging, so output indices need not match input
                // indices.
                if (destUri != null) srcUris.add(destUri)
            } catch (e: Exception) {
                logger.e("cannot download image, url: " + photo.fileURL, e)
            }
        }
        logger.d(srcUris.toString())
        return srcUris
    }
}
