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
            // Indexes 0-5, 9-17, 21-28 and the else branch are in IndexedCallback.kt.
            6 -> {
                // The receiver is itself an IndexedCallback, so its own index decides how the
                // value is handled. The Language? is passed bare, in the shape case 8 reads.
                val args = arg1 as Args1
                (receiver as IndexedCallback).invoke(args.value as Language?)
            }
            7 -> {
                val args = arg1 as Args1
                (receiver as Dispatcher).invoke(args.value as List<Language>)
            }
            8 -> {
                // Unlike the other cases, this one receives the Language itself, not wrapped in
                // Args1 or JsRequest.
                val language = arg1 as Language?
                val code = language?.code
                val plugin = receiver as SwitchablePlugin
                // Throws NullPointerException when the plugin has no tag, so the language flow is
                // never touched for an untagged plugin.
                plugin.pluginTag!!
                // A null language or a null code leaves languageFlow unchanged.
                code?.let {
                    val languageFlow = LocalizationManager.languageFlow
                    val languages = LocalizationManager.fallbackLanguages
                    // Only codes listed in fallbackLanguages are selected. With fallbacks "en" and
                    // "de", "de" gives LanguageSelected("de") and "fr" gives LanguageUnavailable.
                    if (languages.map(Language::code).contains(it)) {
                        languageFlow.value = LanguageSelected(it)
                    } else {
                        languageFlow.value = LanguageUnavailable
                    }
                }
            }
            18 -> {
                val req = arg1 as JsRequest
                (receiver as ParamCallback).invoke(req.first as ToastPlugin.ToastRequest, req.second as Callback)
            }
        }
        return Unit
    }
}
