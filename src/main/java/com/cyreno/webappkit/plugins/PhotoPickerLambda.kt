/*
 * Opens the system photo picker for a web request and suspends until a selection comes back. It
 * fills in defaults for a missing request and picks the picker mode from the filter list. It then
 * attaches a PermissionRequestFragment to the top activity. The MediaPickerContinuation handed to
 * that fragment is what resumes the coroutine.
 */
package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import com.cyreno.webkit.WKWebView
import app.lifecycle.ActivityTrackerHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly

class PhotoPickerLambda(
    private val owner: PhotoLibraryPlugin,
    private val view: WKWebView
) : suspend (PhotoLibraryRequest?) -> Any? {
    override suspend fun invoke(request: PhotoLibraryRequest?): Any?  {
        val request = request ?: PhotoLibraryRequest()
        // Without a top FragmentActivity no picker can be shown, so the call returns an empty list
        // at once.
        val activity = ActivityTrackerHolder.getTracker().getTopActivity() as? FragmentActivity
            ?: return emptyList<Any>()

        val selectionLimit = request.selectionLimit ?: 1
        val filter = request.filter ?: listOf("images")
        // "videos" alone gives VideoOnly and "videos" with "images" gives ImageAndVideo. Anything
        // else, including an empty list, falls back to ImageOnly.
        val pickerType = when {
            filter.contains("videos") && filter.contains("images") -> ImageAndVideo
            filter.contains("videos") -> VideoOnly
            else -> ImageOnly
        }

        return suspendCancellableCoroutine { continuation ->
            val fragment = PermissionRequestFragment(
                selectionLimit,
                pickerType,
                MediaPickerContinuation(continuation, 1, owner, view)
            )
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "photo_picker")
                .commitAllowingStateLoss()
        }
    }
}
