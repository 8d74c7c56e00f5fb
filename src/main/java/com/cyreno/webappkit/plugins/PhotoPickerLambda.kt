package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import com.cyreno.webkit.WKWebView
import app.lifecycle.ActivityTrackerHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import media.ImageAndVideo
import media.ImageOnly
import media.VideoOnly

class PhotoPickerLambda(
    private val owner: PhotoLibraryPlugin,
    private val view: WKWebView
) {
    /**
     * A null request means all defaults; with no FragmentActivity on top, the result is an empty
     * list and nothing is shown.
     */
    suspend fun invoke(request: PhotoLibraryRequest?): Any?  {
        val request = request ?: PhotoLibraryRequest()
        val activity = ActivityTrackerHolder.getTracker().getTopActivity() as? FragmentActivity
            ?: return emptyList<Any>()

        val selectionLimit = request.selectionLimit ?: 1
        val filter = request.filter ?: listOf("images")
        // Both "videos" and "images" gives mixed media, "videos" alone gives video, and anything
        // else (including an empty filter) gives images.
        val pickerType = when {
            filter.contains("videos") && filter.contains("images") -> ImageAndVideo
            filter.contains("videos") -> VideoOnly
            else -> ImageOnly
        }

        return suspendCancellableCoroutine { continuation ->
            val fragment = PermissionRequestFragment(
                limit = selectionLimit,
                type = pickerType,
                callback = MediaPickerContinuation(continuation, 1, owner, view)
            )
            // commitAllowingStateLoss lets the headless fragment be added even after the activity
            // has saved its state.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "photo_picker")
                .commitAllowingStateLoss()
        }
    }
}
