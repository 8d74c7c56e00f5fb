/*
 * Adds a photo picker fragment to the web view's activity and suspends until
 * MediaPickerContinuation resumes the coroutine with the picked media. The selection limit is
 * passed to the fragment as its request mode.
 */
package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import com.cyreno.webkit.WKWebView
import kotlin.coroutines.suspendCoroutine

class MediaPickerHandler(
    private val plugin: MediaPlugin,
    private val view: WKWebView,
) : suspend (ChooseMedia) -> Any? {

    override suspend operator fun invoke(choose: ChooseMedia): List<PhotoResponse>? {
        val context = view.context
        val fragmentActivity = context as? FragmentActivity

        // Throws before any fragment is added when the view's context is not a FragmentActivity.
        if (fragmentActivity == null) {
            throw IllegalStateException("Context is not a FragmentActivity")
        }

        return suspendCoroutine { cont ->
            val fm = fragmentActivity.getSupportFragmentManager()
            val selectionLimit = choose.selectionLimit

            val fragment = PhotoPickerFragment()
            fragment.requestMode = selectionLimit
            fragment.pendingCallback = MediaPickerContinuation(cont, 0, plugin, view)

            val ft = fm.beginTransaction()
            ft.add(fragment, "MediaPickerFragment")
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            ft.commitAllowingStateLoss()
        }
    }

}
