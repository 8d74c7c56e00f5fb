package com.cyreno.atom.webkit.plugins

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.dravatro.kit.social.SharingResultCallback
import com.cyreno.atom.ui.nav.fragment.NavigationHostFragment
import com.cyreno.webappkit.WebAppFragment
import com.cyreno.webappkit.plugins.AlertConfig
import com.cyreno.webappkit.plugins.CapsuleHiddenOptions
import com.cyreno.webappkit.plugins.DialogStyle
import com.cyreno.webappkit.plugins.IndexSelectionAction
import com.cyreno.webappkit.views.WebAppView
import he.IntentResolver
import ui.dialog.EditorConfiguration
import ui.dialog.TextEditorDialog
import ui.dialog.ToastType
import app.dialog.ActionItem
import app.dialog.ActionSheetDialog
import app.dialog.ActionStyle
import app.dialog.AlertDialogView
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import ne.MainThreadExecutor
import bridge.model.JsCallback
import xe.JsResultCallback
import yd.WebAppPluginProvider

class WebAppActionHandler(
    val view: WebAppView,
    val actionId: Int,
) : (Any?, Any?) -> Unit {

    // The provider constructor is in WebAppActionHandler.kt.

    override fun invoke(a1: Any?, a2: Any?) {
        when (actionId) {

            // Actions 0-4, 6 and 7 are in WebAppActionHandler.kt.

            5 -> {
                val url = a1 as String
                val options = a2 as RouteOptions?
                options.toString()
                val currentTime = System.currentTimeMillis()
                // Repeated opens of the same URL within 800 ms are ignored
                if (url == RouterPlugin.lastRoute && currentTime - RouterPlugin.lastRouteTime < 800L) {
                    "Debounced duplicate open: $url"
                } else {
                    RouterPlugin.lastRoute = url
                    RouterPlugin.lastRouteTime = currentTime
                    MainThreadExecutor.execute(androidx.fragment.app.d_2(view, 5, options, url))
                }
            }

            8 -> {
                val hidden = a1 as Boolean
                val options = a2 as CapsuleHiddenOptions?
                val fragment = IntentResolver.findFragment(view) as? WebAppFragment ?: return
                val hostFragment = fragment.parentFragment as? NavigationHostFragment
                // The navigation host's capsule takes precedence when it shows one
                val capsule = if (hostFragment != null && hostFragment.usesCapsule) {
                    hostFragment.capsuleView
                } else {
                    fragment.findCapsuleView()
                }
                if (options != null && options.animated) {
                    capsule.visibility = View.VISIBLE
                    capsule.alpha = if (hidden) capsule.alpha else 0.0f
                    capsule.animate()
                        .alpha(if (hidden) 0.0f else 1.0f)
                        .setDuration(((options.duration ?: 0.3) * 1000).toLong())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(((options.delay ?: 0.0) * 1000).toLong())
                        .setListener(androidx.appcompat.widget.g2_2(capsule, hidden, 3))
                        .start()
                } else {
                    capsule.visibility = if (hidden) View.GONE else View.VISIBLE
                    capsule.alpha = 1.0f
                }
            }

        }
    }
}
