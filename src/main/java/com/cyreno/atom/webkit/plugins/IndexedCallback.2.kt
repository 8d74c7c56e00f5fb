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
            0 -> {
                val args = arg1 as Args1
                (receiver as HUDDismissHandler).invoke(args.value as HUDPlugin.HUDDismissOptions)
            }
            1 -> {
                val args = arg1 as Args1
                (receiver as Dispatcher).invoke(args.value as UUID)
            }
            2 -> {
                val args = arg1 as Args1
                (receiver as PermissionCallback).invoke(args.value as Callback)
            }
            3 -> {
                val req = arg1 as JsRequest
                (receiver as ParamCallback).invoke(req.first as NativeBridgePlugin.AdvertiseParams, req.second as Callback)
            }
            4 -> {
                val req = arg1 as JsRequest
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as String)
            }
            5 -> {
                val req = arg1 as JsRequest
                (receiver as MultiCaseFunction).invoke(req.first as String, req.second as Callback)
            }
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
            9 -> {
                val req = arg1 as JsRequest
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as RouteOptions?)
            }
            10 -> {
                val args = arg1 as Args1
                (receiver as PermissionCallback).invoke(args.value as Boolean)
            }
            11 -> {
                val req = arg1 as JsRequest
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as Callback)
            }
            12 -> {
                val req = arg1 as JsRequest
                (receiver as WebAppActionHandler).invoke(req.first as RouterPlugin.PackageInfo, req.second as Callback)
            }
            13 -> {
                val args = arg1 as Args1
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            14 -> {
                val args = arg1 as Args1
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            15 -> {
                val args = arg1 as Args1
                (receiver as Dispatcher).invoke(args.value as String)
            }
            18 -> {
                val req = arg1 as JsRequest
                (receiver as ParamCallback).invoke(req.first as ToastPlugin.ToastRequest, req.second as Callback)
            }
            21 -> {
                val args = arg1 as Args1
                (receiver as DispatchLambda).invoke(args.value as Callback)
            }
            22 -> {
                val req = arg1 as JsRequest
                (receiver as ActionInvoker).invoke(req.first as String, req.second as Callback)
            }
            23 -> {
                val args = arg1 as Args1
                (receiver as Dispatcher).invoke(args.value as String)
            }
            24 -> {
                val args = arg1 as Args1
                (receiver as CacheKeyRemover).invoke(args.value as String)
            }
            25 -> {
                val req = arg1 as JsRequest
                (receiver as ActionInvoker).invoke(req.first as String, req.second as FloatingWebConfiguration)
            }
            26 -> {
                val args = arg1 as Args1
                (receiver as DispatchLambda).invoke(args.value as FloatingWebConfiguration)
            }
            27 -> {
                val args = arg1 as Args1
                (receiver as ActionDispatcher).invoke(args.value as Callback)
            }
            28 -> {
                val args = arg1 as Args1
                (receiver as DispatchLambda).invoke(args.value as Boolean)
            }
            else -> {
                // Every index outside 0..28, negatives included, lands here and must carry a photo
                // list and a Callback.
                val req = arg1 as JsRequest
                (receiver as ActionInvoker).invoke(req.first as List<MediaPlugin.Photo>, req.second as Callback)
            }
        }
        return Unit
    }
}
