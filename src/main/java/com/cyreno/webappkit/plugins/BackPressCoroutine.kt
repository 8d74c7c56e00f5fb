/*
 * Installs or clears a back-press callback for the fragment that hosts a web view. It finds that
 * fragment, looks for an enclosing NavigationDialogFragment, and removes any earlier handler
 * before deciding whether to add a new one. After that, backPressHandler holds the latest callback
 * registered through this path.
 */
package com.cyreno.webappkit.plugins

import androidx.fragment.app.Fragment
import com.cyreno.webappkit.views.WebAppView
import com.cyreno.webkit.WKWebView
import app.ui.navigation.NavigationDialogFragment
import he.IntentResolver

internal suspend fun GesturePlugin.attachBackPress(view: WKWebView, enabled: Boolean) {
    val dialogFragment: NavigationDialogFragment?
    var fragment: Fragment?
    val webAppView = view as? WebAppView
    fragment = webAppView?.let { IntentResolver.findFragment(it) }
    val activity = fragment?.activity
    // Without a hosting fragment and its activity, nothing changes, and any earlier handler also
    // stays registered.
    if (fragment != null && activity != null) {

        val fragmentMgr = fragment.parentFragment
        dialogFragment = run {
            var frag: Fragment?
            var dialogFrag: NavigationDialogFragment? = null
            if (fragmentMgr != null) {
                var resultFragment: NavigationDialogFragment? = null
                // The search starts at the parent, so the hosting fragment itself is never picked;
                // the nearest matching ancestor wins.
                frag = fragmentMgr
                while (frag != null) {
                    if(frag is NavigationDialogFragment) {
                        resultFragment = frag
                        break
                    } else {
                        frag = frag.parentFragment
                    }
                }
                dialogFrag = resultFragment
            }
            dialogFrag
        }
        backPressHandler?.remove()
        // When true, no new callback is added, so back presses go to other callbacks or the
        // default behaviour.
        if (enabled) {
            return
        } else {
            if (dialogFragment != null) {
                dialogFragment.backPressedDispatcher?.apply {
                    val newHandler = BackPressCallback(true)
                    addCallback(dialogFragment.viewLifecycleOwner, newHandler)
                    backPressHandler = newHandler
                }
            } else {
                val newBackPressHandler = BackPressCallback(true)
                // Tying the callback to the view lifecycle lets the dispatcher drop it when that
                // view is destroyed; viewLifecycleOwner throws if the fragment has no view yet.
                activity.onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, newBackPressHandler)
                backPressHandler = newBackPressHandler
            }
        }
    }
}
