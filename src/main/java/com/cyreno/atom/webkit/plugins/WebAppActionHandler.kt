/*
 * Carries out one web-app bridge action on the two untyped arguments of a JavaScript call, with
 * actionId choosing the branch. Each branch casts the arguments to the types it expects, usually
 * parameters plus a JsCallback, so a wrong type makes the cast throw out of invoke. The branches
 * check and open URLs and apps, run scripts, show a text editor, alerts and action sheets,
 * subscribe to page events, post pipe messages, route, and show or hide the capsule. Replies go
 * out through the callback as JSON text or serialized values; routing, pipe messages and the
 * capsule branch send none.
 */
package com.cyreno.atom.webkit.plugins

import actions.ActionRunner
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.cyreno.atom.ui.nav.fragment.NavigationHostFragment
import com.cyreno.webappkit.WebAppFragment
import com.cyreno.webappkit.plugins.CapsuleHiddenOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import he.IntentResolver
import kotlinx.serialization.builtins.serializer
import com.cyreno.webappkit.views.WebAppView
import kotlinx.coroutines.launch
import bridge.model.JsCallback
import com.dravatro.kit.social.SharingResultCallback
import ui.dialog.EditorConfiguration
import ui.dialog.TextEditorDialog
import ui.dialog.ToastType
import app.webplugin.WebAppPluginProvider
import com.cyreno.webappkit.plugins.AlertConfig
import com.cyreno.webappkit.plugins.DialogStyle
import com.cyreno.webappkit.plugins.IndexSelectionAction
import app.dialog.ActionItem
import app.dialog.ActionSheetDialog
import app.dialog.ActionStyle
import app.dialog.AlertDialogView

/**
 * The handler is a two-argument function; actionId, fixed at construction, picks which branch of
 * invoke runs on every call.
 */
class WebAppActionHandler(
    val view: WebAppView,
    val actionId: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The provider is accepted but not stored; only view and actionId reach the primary
     * constructor.
     */
    constructor(provider: WebAppPluginProvider, view: WebAppView, actionId: Int) : this(view, actionId)

    override fun invoke(a1: Any?, a2: Any?) {
        when (actionId) {

            1 -> {
                val params = a1 as TextEditorConfiguration
                val cb = a2 as JsCallback

                // Text editor: each missing setting falls back to a default, e.g. no line count
                // gives three lines and no maxLength gives Int.MAX_VALUE, meaning no practical
                // limit.
                val content = params.text ?: ""
                val maxLines = params.initializeHeightByLines ?: 3
                val singleLine = params.singleLine ?: false
                val viewMode = params.mode
                // Mode names are uppercased before valueOf, so "once" matches ONCE; an unknown
                // name makes valueOf throw, the catch yields null and the elvis falls back to
                // ONCE, the same as a missing mode.
                val displayMode = if (viewMode != null) {
                    try {
                        ToastType.valueOf(viewMode.uppercase())
                    } catch (e: Exception) {
                        e.message
                        null
                    } ?: ToastType.ONCE
                } else {
                    ToastType.ONCE
                }
                val inputType = params.keyboardType ?: 0
                val hint = params.tips ?: ""
                val charLimit = params.maxLength ?: Int.MAX_VALUE
                val placeholderText = params.placeholder ?: ""

                val config = EditorConfiguration(
                    initializeText = content,
                    initializeHeightByLines = maxLines,
                    singleLine = singleLine,
                    mode = displayMode,
                    keyboardType = inputType,
                    tips = hint,
                    maxLength = charLimit,
                    placeholder = placeholderText,
                )

                TextEditorDialog(view.context, config, SharingResultCallback(cb, 1)).show()
            }

            0 -> {
                // Can-open check: nothing is launched, and the reply is true only when the package
                // manager resolves some activity for ACTION_VIEW on the parsed URL.
                val path = a1 as String
                val callback = a2 as JsCallback
                val uri = Uri.parse(path)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val resolveInfo = view.context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val canOpen = resolveInfo != null
                callback.dispatch(listOf(canOpen), Boolean.serializer())
            }

            2 -> {
                val event = a1 as AppearanceStage
                val callback = a2 as JsCallback
                // The key carries the stage's raw value, so each appearance stage is registered
                // with EventJobHelper under its own name; the subscription itself runs inside the
                // started job.
                val eventKey = "PageEvent-${event.rawValue}"
                EventJobHelper.startEventJob(view, eventKey, suspend { EventSubscriber(view, event, callback).subscribe() } as Function1<*, *>)
            }

            4 -> {
                val name = a1 as String
                val value = a2 as String
                // postPipeMessage takes value before name; it runs on the view's coroutine scope,
                // so invoke returns before the message is posted.
                view.coroutineScope.launch { postPipeMessage(value, name) }
            }

            3 -> {
                val script = a1 as String
                // Unlike the other callback branches, the callback may be null here, and it is
                // handed to SharingResultCallback as is, which receives the script's result
                // string.
                val callback = a2 as JsCallback?
                val resultCallback = SharingResultCallback(callback, 2)
                // Scripts must be evaluated on the web view's own thread
                if (Thread.currentThread() == view.webViewLooper.thread) {
                    view.evaluateJavascript(script) { resultCallback(it) }
                } else {
                    view.post { view.evaluateJavascript(script) { resultCallback(it) } }
                }
            }

            5 -> {
                val url = a1 as String
                val options = a2 as RouteOptions?
                options.toString()
                // Example: the same URL at 1000 ms and again at 1500 ms is dropped, since 500 <
                // 800; a different URL, or a gap of 800 ms or more, is routed and becomes the new
                // reference.
                val currentTime = System.currentTimeMillis()
                // Repeated opens of the same URL within 800 ms are ignored
                if (url == RouterPlugin.lastRoute && currentTime - RouterPlugin.lastRouteTime < 800L) {
                    "Debounced duplicate open: $url"
                } else {
                    // These fields live on RouterPlugin, not on the handler, so the time window is
                    // shared by every handler instance.
                    RouterPlugin.lastRoute = url
                    RouterPlugin.lastRouteTime = currentTime
                    ActionRunner.run(androidx.fragment.app.d_2(view, 5, options, url))
                }
            }

            6 -> {
                val data = a1 as String
                val callback = a2 as JsCallback
                // If parsing throws, the caller gets an error JSON reply and the branch returns
                // before any launch.
                val uri = try {
                    Uri.parse(data)
                } catch (e: Exception) {
                    e.message
                    null
                }
                if (uri == null) {
                    callback.dispatchJson("{error: \"cannot parse url\"}")
                    return
                }
                val context = view.context
                // Two schemes are handled before the generic launch: photos-redirect opens a
                // gallery app and App-prefs opens system settings, each replying true once its
                // activity is started.
                when (uri.scheme) {
                    "photos-redirect" -> {
                        try {
                            val galleryIntent = Intent(Intent.ACTION_MAIN).apply {
                                addCategory(Intent.CATEGORY_APP_GALLERY)
                            }
                            context.startActivity(galleryIntent)
                        } catch (e: Exception) {
                            // Fallback when starting an app for CATEGORY_APP_GALLERY throws, e.g.
                            // when no gallery app exists: view the shared external images
                            // collection instead.
                            val mediaIntent = Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(mediaIntent)
                        }
                        callback.dispatchJson("{value: true}")
                        return
                    }
                    "App-prefs" -> {
                        context.startActivity(Intent(Settings.ACTION_SETTINGS))
                        callback.dispatchJson("{value: true}")
                        return
                    }
                }
                val intentView = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // A launch that fails, such as no app handling the scheme, is reported as false
                // instead of propagating.
                try {
                    context.startActivity(intentView)
                    callback.dispatchJson("{value: true}")
                } catch (e: Exception) {
                    callback.dispatchJson("{value: false}")
                }
            }

            7 -> {
                val info = a1 as PackageInfo2
                val callback = a2 as JsCallback
                try {
                    val context = view.context
                    // A null intent from IntentResolver replies false without launching; any
                    // exception while resolving or starting is also reported as false.
                    val intent = IntentResolver.resolve(context, info.packageName, info.activityName)
                    if (intent == null) {
                        callback.dispatchJson("{value: false}")
                        return
                    }
                    context.startActivity(intent)
                    callback.dispatchJson("{value: true}")
                } catch (e: Exception) {
                    callback.dispatchJson("{value: false}")
                }
            }

            8 -> {
                val hidden = a1 as Boolean
                val options = a2 as CapsuleHiddenOptions?
                val fragment = IntentResolver.findFragment(view) as? WebAppFragment ?: return
                val hostFragment = fragment.parentFragment as? NavigationHostFragment
                // The navigation host's capsule takes precedence when it shows one
                val capsule = if (hostFragment != null && hostFragment.capsuleVisible) {
                    hostFragment.capsuleView
                } else {
                    fragment.capsuleView
                }
                // Animated path: a fade-in starts from alpha 0 on a visible capsule, a fade-out
                // from the current alpha. Duration and delay are seconds turned into milliseconds,
                // e.g. 0.25 becomes 250 ms; missing values mean 0.3 s and no delay.
                if (options != null && options.animated) {
                    capsule.visibility = View.VISIBLE
                    capsule.alpha = if (hidden) capsule.alpha else 0.0f
                    capsule.animate()
                        .alpha(if (hidden) 0.0f else 1.0f)
                        .setDuration(((options.duration ?: 0.3) * 1000).toLong())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(((options.delay ?: 0.0) * 1000).toLong())
                        .setListener(CapsuleFadeListener(capsule, hidden))
                        .start()
                } else {
                    // Without animation the change is immediate, and alpha is reset to 1 so a
                    // capsule left transparent by an earlier fade is fully opaque.
                    capsule.visibility = if (hidden) View.GONE else View.VISIBLE
                    capsule.alpha = 1.0f
                }
            }

            else -> {
                // Every actionId without its own branch lands here and shows an alert or an action
                // sheet built from the config.
                val config = a1 as AlertConfig
                val callback = a2 as JsCallback
                val buttons = config.actions
                val message = config.message
                val title = config.title
                // Requests with more than one cancel button are ignored
                if (buttons.count { it.style == ActionStyle.CANCEL } > 1) {
                    return
                }
                val context = view.context
                // Both dialog kinds get one item per button in order; a button without a style
                // shows as DEFAULT, and only the last IndexSelectionAction argument, 0 or 1,
                // differs between them.
                if (config.style == DialogStyle.ACTION_SHEET) {
                    val items = ArrayList<ActionItem>()
                    buttons.map { button ->
                        ActionItem(button.title, button.style ?: ActionStyle.DEFAULT, IndexSelectionAction(callback, button, 0))
                    }.forEach { items.add(it) }
                    ActionSheetDialog(context, title, message, items).show()
                } else {
                    val items = ArrayList<ActionItem>()
                    buttons.map { button ->
                        ActionItem(button.title, button.style ?: ActionStyle.DEFAULT, IndexSelectionAction(callback, button, 1))
                    }.forEach { items.add(it) }
                    AlertDialogView(context, title, message, items).show()
                }
            }
        }
    }
}

/** Ends the capsule's fade: a faded-out capsule is taken out of the layout (GONE). */
private class CapsuleFadeListener(private val capsule: View, private val hidden: Boolean) : AnimatorListenerAdapter() {
    /**
     * A fade-in needs no end step, because the capsule was made VISIBLE before the animation
     * began.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (hidden) capsule.visibility = View.GONE
    }
}
