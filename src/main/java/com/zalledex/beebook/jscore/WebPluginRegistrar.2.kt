/*
 * Supplies bridge functions to a WebAppView through attach, choosing the group by the kind fixed
 * at construction. In the code here, attach acts only for kind 11: it starts a coroutine in the
 * view's scope whose body is a WebViewCollectCoroutine built from the view and a null second
 * argument. The kind is the only state, and no field ties an instance to a view, so one instance
 * can be attached to several views, and each attach starts its own coroutine.
 */
package com.zalledex.beebook.jscore

import app.webbridge.jsBridge

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.util.Base64
import android.util.Base64InputStream
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.snapshots.a_2
import androidx.compose.runtime.snapshots.b_2
import cg.g_2
import com.dravatro.kit.music.ScopedLaunchHandler
import com.dravatro.kit.music.VolumeObserverCallback
import com.dravatro.kit.music.VolumeSetter
import com.dravatro.kit.music.WebAppAction
import com.dravatro.kit.permission.PermissionCallback
import com.cyreno.atom.webkit.plugins.FetchOptions
import com.cyreno.atom.webkit.plugins.FetchRequestHandler
import com.cyreno.atom.webkit.plugins.IndexedCallback
import com.cyreno.atom.webkit.plugins.TextEditorConfiguration
import com.cyreno.atom.webkit.plugins.ToastRequest
import com.cyreno.atom.webkit.plugins.ToastType
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import com.cyreno.webappkit.plugins.AlertConfig
import com.cyreno.webappkit.plugins.CacheKeyRemover
import com.cyreno.webappkit.plugins.CallbackAdapter
import com.cyreno.webappkit.plugins.HapticStyle
import com.cyreno.webappkit.plugins.IslandStateCoroutine
import com.cyreno.webappkit.plugins.ObserveCoroutine
import com.cyreno.webappkit.plugins.PluginSuspendCoroutine
import com.cyreno.webappkit.plugins.QueryObserverRegistry
import com.cyreno.webappkit.plugins.RunQueryCoroutine
import com.cyreno.webappkit.plugins.ScopedActionFunction
import com.cyreno.webappkit.plugins.TorchSupportCheck
import com.cyreno.webappkit.plugins.TorchToggleHandler
import com.cyreno.webappkit.plugins.WebDynamicDbHelper
import com.cyreno.webappkit.plugins.WebViewCollectCoroutine
import com.cyreno.webappkit.views.WebAppView
import hg.m_2
import qa.BridgeJson
import qe.AppearanceManager
import bridge.model.Args1
import bridge.model.JsRequest
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsCallback
import tracking.TrackingReportAction
import xd.ToastLevel
import app.webplugin.WebAppPluginProvider
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

// Each instance registers one group of bridge functions, selected by kind.
class WebPluginRegistrar(val kind: Int) : WebAppPluginProvider {
    /**
     * Each call launches a new coroutine, so attaching the same view twice under kind 11 runs two
     * collections side by side; the Job that launch returns is discarded, so only cancelling
     * view.coroutineScope ends them.
     */
    override fun attach(view: WebAppView) {
        // Used as a statement, this when needs no else: for any kind other than 11, this body
        // launches nothing and attach simply returns.
        when (kind) {
            // Kinds 0-10 and 12-18 are in WebPluginRegistrar.kt.
            11 -> {
                // This runs in the view's own scope, so the collection stops when that scope is
                // cancelled.
                view.coroutineScope.launch(block = WebViewCollectCoroutine(view, null))
            }

            // The else branch (tw.tracking) is in WebPluginRegistrar.kt as kind 19.
        }
    }

    // The companion object (decodeBase64Bitmap, openAppStorePage) is in WebPluginRegistrar.kt.
}
