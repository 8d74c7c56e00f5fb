/*
 * Saves each photo to the gallery in list order, reports progress to the JavaScript callback, and
 * stops at the first failure. Photos saved before a failure stay saved, but the error result
 * carries no identifiers.
 */
package com.cyreno.webappkit.plugins

import android.net.Uri
import com.cyreno.webkit.WKWebView
import bridge.model.JsCallback

internal suspend fun MediaPlugin.savePhotos(
    photos: List<Photo>,
    view: WKWebView,
    callback: JsCallback,
) {
    val total = photos.size
    val list = ArrayList<String>()
    // forEachIndexed is inline, so the returns below exit savePhotos itself and skip the final
    // success dispatch.
    photos.forEachIndexed { index, photo ->
        val url = photo.fileURL
        val uri = Uri.parse(url)
        try {
            val fileWrapper = MediaPlugin.resolveFile(this, uri)
            val type = photo.photoType ?: MediaType.PHOTO
            val assetId = MediaPlugin.saveToGallery(this, view, fileWrapper, type)
            if (assetId != null) {
                list.add(assetId)
                // Progress uses the index before this photo counts: with 4 photos it reads 0,
                // 0.25, 0.5, 0.75 and never reaches 1.
                callback.dispatch(
                    listOf(SaveResult(SaveState.SAVING, progress = index.toDouble() / total)),
                    SaveResult.serializer()
                )
            } else {
                callback.dispatch(
                    listOf(SaveResult(SaveState.ERROR, "save failed")),
                    SaveResult.serializer()
                )
                return
            }
        } catch (e: Exception) {
            callback.dispatch(
                listOf(SaveResult(SaveState.ERROR, ("cannot download image, url: $url"))),
                SaveResult.serializer()
            )
            return
        }
    }
    callback.dispatch(
        listOf(SaveResult(SaveState.SUCCESS, localIdentifiers = list)),
        SaveResult.serializer()
    )
}
