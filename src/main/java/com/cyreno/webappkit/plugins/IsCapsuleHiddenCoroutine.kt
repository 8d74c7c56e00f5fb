package com.cyreno.webappkit.plugins

import android.view.View
import he.IntentResolver
import com.cyreno.atom.ui.nav.fragment.NavigationHostFragment
import com.cyreno.webappkit.WebAppFragment
import com.cyreno.webkit.WKWebView

/** Tells whether the capsule view is hidden.
 *  Finds the capsule view via the WebAppFragment hierarchy: WebView → Fragment → NavigationHostFragment.capsuleView,
 *  falling back to the WebAppFragment's own capsule view. Throws if no WebAppFragment hosts the WebView. */
internal class IsCapsuleHiddenCoroutine(
    private val webView: WKWebView
) : suspend () -> Any {
    override suspend operator fun invoke(): Boolean {
        val resolver = IntentResolver
        val webAppFragment = resolver.findFragment(webView) as? WebAppFragment
        val capsule = if (webAppFragment != null) {
            val navHost = webAppFragment.parentFragment as? NavigationHostFragment
            if (navHost != null) {
                // A visible navigation host's capsule takes precedence. The fragment's own capsule
                // is used when the host's capsule is null or hidden, or when there is no
                // navigation host.
                if (navHost.capsuleVisible) {
                    navHost.capsuleView ?: webAppFragment.capsuleView
                } else {
                    webAppFragment.capsuleView
                }
            } else {
                webAppFragment.capsuleView
            }
        } else {
            // Without a hosting WebAppFragment there is no capsule to check, so the caller gets an
            // error.
            throw IllegalStateException("cannot find capsule view")
        }

        // Only GONE counts as hidden, so an INVISIBLE capsule reports false.
        return capsule.visibility == View.GONE
    }
}
