/*
 * Forwards bridge calls to a handler chosen by an integer index, casting both the handler and its
 * arguments to the types that index expects. Single-argument calls arrive as an Args1 and pass on
 * its value. Two-argument calls arrive as a JsRequest and pass on its first and second. Index 8
 * takes the argument directly and writes the chosen language into LocalizationManager's language
 * flow. Handler results are dropped and invoke always returns Unit.
 */
package com.cyreno.atom.webkit.plugins

import app.dispatch.DispatchFunction
import bridge.model.Args1
import bridge.model.JsRequest
import bridge.model.JsCallback
import com.cyreno.webappkit.plugins.CacheKeyRemover
import com.cyreno.webappkit.plugins.Photo
import com.dravatro.kit.permission.PermissionCallback
import floating.FloatingRequest
import java.util.UUID
import app.localization.DefaultLanguageState
import app.localization.ExplicitLanguage
import app.localization.ItemWrapper
import app.localization.LocalizationManager

// Forwards a bridge call to the handler in [receiver]; [i] selects how the arguments are unpacked.
class IndexedCallback(
    val receiver: Any,
    val i: Int,
) : (Any?) -> Any? {
        /**
         * Every branch relies on the caller pairing i with a matching receiver and argument shape.
         * A mismatch throws ClassCastException at the first failing cast, before any handler runs.
         */
        override operator fun invoke(arg1: Any?): Any? {
        when (i) {
            0 -> {
                // Args1 branches unwrap value. Casts to a nullable type such as UUID? let a null
                // value through to the handler.
                val args = arg1 as Args1<*>
                (receiver as HUDDismissHandler).invoke(args.value as HUDDismissOptions)
            }
            1 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as UUID?)
            }
            2 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as JsCallback)
            }
            3 -> {
                // JsRequest branches pass first and second as two separate arguments. The receiver
                // is invoked as a two-parameter function, so it must accept both.
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as AdvertiseParams, req.second as JsCallback)
            }
            4 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as String)
            }
            5 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as JsCallback)
            }
            6 -> {
                // The receiver here is another IndexedCallback, so the ItemWrapper is
                // re-dispatched by that instance's own index. An inner instance with index 8 is
                // the one whose arg1 cast accepts an ItemWrapper directly.
                val args = arg1 as Args1<*>
                (receiver as IndexedCallback).invoke(args.value as ItemWrapper?)
            }
            7 -> {
                // The element type of a generic List cast is not checked at runtime. A list
                // holding other types only fails later, when an element is used as an ItemWrapper.
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as List<ItemWrapper>)
            }
            8 -> {
                // Unlike the other branches, the argument is not wrapped in Args1 or JsRequest.
                val language = arg1 as ItemWrapper?
                val code = language?.rawValue
                val plugin = receiver as SwitchablePlugin
                // The tag's value is unused. A null pluginTag throws NullPointerException here,
                // before any language change is made.
                plugin.pluginTag!!
                code?.let {
                    // The flow is cast to MutableStateFlow so its value can be assigned.
                    // Collectors of languageFlow then receive the new state.
                    val languageFlow = LocalizationManager.languageFlow as kotlinx.coroutines.flow.MutableStateFlow<app.localization.LanguageState>
                    // Codes are compared by rawValue against this list on every call, so later
                    // changes to fallbackLanguages take effect immediately.
                    val languages = LocalizationManager.fallbackLanguages
                    // Only codes listed in fallbackLanguages are selected. With fallbacks "en" and
                    // "de", "de" gives ExplicitLanguage("de") and "fr" gives DefaultLanguageState.
                    if (languages.map(ItemWrapper::rawValue).contains(it)) {
                        languageFlow.value = ExplicitLanguage(it)
                    } else {
                        languageFlow.value = DefaultLanguageState
                    }
                }
            }
            9 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as RouteOptions?)
            }
            10 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as Boolean)
            }
            11 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as JsCallback)
            }
            12 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as PackageInfo2, req.second as JsCallback)
            }
            13 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            14 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            15 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as String)
            }
            16 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as ToastRequest)
            }
            17 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as ToastRequest)
            }
            18 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as ToastRequest, req.second as JsCallback)
            }
            19 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as JsCallback)
            }
            20 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as String)
            }
            // when matches on exact constants, so listing 24 to 28 before 21 to 23 does not change
            // which branch runs.
            24 -> {
                val args = arg1 as Args1<*>
                (receiver as CacheKeyRemover).invoke(args.value as String)
            }
            25 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as FloatingRequest)
            }
            26 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as FloatingRequest)
            }
            27 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as JsCallback)
            }
            21 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as JsCallback)
            }
            22 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as JsCallback)
            }
            23 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as String)
            }
            28 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as Boolean)
            }
            else -> {
                // Any index not listed above, including negatives and values above 28, lands here.
                // It expects a JsRequest holding a List<Photo> and a JsCallback.
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as List<Photo>, req.second as JsCallback)
            }
        }
        // Handler return values are discarded, so callers of this function never see a plugin's
        // result.
        return Unit
    }
}
