package com.cyreno.atom.webkit.plugins

import androidx.compose.runtime.ActionInvoker
import androidx.compose.runtime.DispatchLambda
import androidx.compose.runtime.MultiCaseFunction
import androidx.compose.runtime.snapshots.ActionDispatcher
import app.callbacks.ParamCallback
import app.dispatch.Dispatcher
import bridge.model.Args1
import bridge.model.JsRequest
import com.github.yieldica.jsbridge.model.Callback
import com.dravatro.kit.permission.PermissionCallback
import com.cyreno.atom.core.localization.Language
import com.cyreno.atom.core.localization.LanguageSelected
import com.cyreno.atom.core.localization.LanguageUnavailable
import app.localization.LocalizationManager
import com.cyreno.atom.ui.floating.FloatingWebConfiguration
import com.cyreno.webappkit.plugins.CacheKeyRemover
import com.cyreno.webappkit.plugins.MediaPlugin
import java.util.UUID

// Forwards a bridge call to the handler in [receiver]; [i] selects how the arguments are unpacked.
class IndexedCallback(
    val receiver: Any,
    val i: Int,
) : (Any?) -> Any? {
        /**
         * Always returns Unit and drops whatever the handler returns. A wrong receiver or argument
         * type for the index throws ClassCastException.
         */
        override operator fun invoke(arg1: Any?): Any? {
        // The index picks both the receiver type and the argument shape: Args1 for one-argument
        // handlers, JsRequest (first, second) for two-argument ones.
        when (i) {
            // Indexes 0-17, 19-28 and the else branch are in IndexedCallback.kt.
            18 -> {
                val req = arg1 as JsRequest
                (receiver as ParamCallback).invoke(req.first as ToastPlugin.ToastRequest, req.second as Callback)
            }
        }
        return Unit
    }
}
