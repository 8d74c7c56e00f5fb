/*
 * Connects native Android features to a web view's JavaScript bridge. attach checks kind and, in
 * one branch of a single when, registers a fixed set of named bridge functions. Each function is
 * paired with a handler object and a kotlinx.serialization serializer that describes its argument
 * list. Every function registered through registerAsyncPlugin ends in a JsCallback argument, and
 * many of them are wrapped in a scoped launcher that receives the bridge. Kind 6 also injects a
 * script that sends non-http fetches to a native function registered in the same branch, and kind
 * 12 lets views share one lazily created database helper. The companion holds static helpers for
 * decoding base64 images, mapping toast types and opening the store page.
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
import com.dravatro.kit.audio.SoundPlaybackBridge
import androidx.compose.runtime.snapshots.a_2
import com.dravatro.kit.music.ScopedLaunchHandler
import com.dravatro.kit.music.VolumeObserverCallback
import com.dravatro.kit.music.VolumeSetter
import com.dravatro.kit.music.WebAppAction
import com.cyreno.atom.webkit.plugins.FetchOptions
import com.cyreno.atom.webkit.plugins.FetchRequestHandler
import com.cyreno.atom.webkit.plugins.IndexedCallback
import com.cyreno.atom.webkit.plugins.ToastRequest
import com.cyreno.atom.webkit.plugins.ToastType
import com.cyreno.atom.webkit.plugins.TextEditorConfiguration
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import androidx.compose.runtime.snapshots.CallbackInvoker
import com.cyreno.webappkit.plugins.AlertConfig
import com.cyreno.webappkit.plugins.CacheKeyRemover
import com.cyreno.webappkit.plugins.CallbackAdapter
import com.cyreno.webappkit.plugins.HapticStyle
import com.cyreno.webappkit.plugins.IslandStateCoroutine
import com.cyreno.webappkit.plugins.TorchSupportCheck
import com.cyreno.webappkit.plugins.TorchToggleHandler
import com.cyreno.webappkit.plugins.ObserveCoroutine
import com.cyreno.webappkit.plugins.PluginSuspendCoroutine
import com.cyreno.webappkit.plugins.QueryObserverRegistry
import com.cyreno.webappkit.plugins.RunQueryCoroutine
import com.cyreno.webappkit.plugins.ScopedActionFunction
import com.cyreno.webappkit.plugins.CapsuleHiddenOptions
import com.cyreno.webappkit.plugins.IsCapsuleHiddenCoroutine
import com.cyreno.webappkit.plugins.WebDynamicDbHelper
import com.cyreno.webappkit.views.WebAppView
import com.dravatro.kit.social.LinkContent
import com.dravatro.kit.social.ShareTarget
import com.dravatro.kit.social.SocialShareHandler
import bridge.model.Args1
import cg.g_2
import com.cyreno.atom.webkit.plugins.AdvertiseParams
import com.cyreno.atom.webkit.plugins.ContainerParams
import com.cyreno.atom.webkit.plugins.FalseResultLambda
import com.cyreno.atom.webkit.plugins.OkResultLambda
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsCallback
import tracking.TrackingReportAction
import com.dravatro.kit.permission.PermissionCallback
import json.JsonHolder
import theme.ThemeManager
import kotlinx.serialization.builtins.MapSerializer
import bridge.model.JsRequest
import app.webplugin.WebAppPluginProvider
import java.io.ByteArrayInputStream
import xd.ToastLevel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonElement

// Each instance registers one group of bridge functions, selected by kind.
class WebPluginRegistrar(val kind: Int) : WebAppPluginProvider {
    /**
     * Runs exactly one branch per call. Every kind from 0 to 19 has a branch; any other value,
     * negatives included, reaches the empty else. The trailing number follows one pattern across
     * this file. In each registerAsyncPlugin call it equals the index of the final JsCallback
     * argument, so Args3 gives 2 and Args1 gives 0. In each registerPlugin call it equals the
     * argument count, so Args3 gives 3. A serializer edited here should keep that pattern.
     */
    override fun attach(view: WebAppView) {
        when (kind) {
            0 -> {
                val handler = NoOpScriptFunction()
                val bridge = view.jsBridge
                // The edit menu function takes an optional MenuConfiguration and then two
                // JsCallback arguments; the trailing 2 points at the second callback, the last of
                // the three.
                bridge.registerAsyncPlugin(
                    "tw.native.configureEditMenu",
                    a1_2(7, bridge, handler),
                    Args3.serializer(
                        MenuConfiguration.serializer().nullable,
                        JsCallback.serializer(),
                        JsCallback.serializer()
                    ),
                    2
                )
            }

            1 -> {
                val soundPlayer = SoundPlaybackBridge()
                val bridge = view.jsBridge
                // tw.sound.play takes one String and a callback, so the callback index is 1.
                bridge.registerAsyncPlugin(
                    "tw.sound.play",
                    a1_2(29, bridge, soundPlayer),
                    JsRequest.serializer(String.serializer(), JsCallback.serializer()),
                    1
                )
            }

            2 -> {
                // The cast relies on the platform returning an AudioManager for AUDIO_SERVICE. The
                // music stream maximum is read once, so all three volume functions share one value
                // captured at attach time.
                val audioManager = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                val bridge = view.jsBridge
                bridge.registerPlugin(
                    "tw.volume.set",
                    VolumeSetter(maxVolume, audioManager),
                    Args1.serializer(Float.serializer()),
                    1
                )
                // tw.volume.get and tw.volume.observe both build VolumeObserverCallback, but with
                // different first arguments (the bridge versus the view) and different trailing
                // numbers, 1 and 0. The first is asynchronous and the second synchronous, although
                // each takes only a JsCallback.
                val getBridge = view.jsBridge
                getBridge.registerAsyncPlugin(
                    "tw.volume.get",
                    VolumeObserverCallback(getBridge, audioManager, maxVolume, 1),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
                view.jsBridge.registerPlugin(
                    "tw.volume.observe",
                    VolumeObserverCallback(view, audioManager, maxVolume, 0),
                    Args1.serializer(JsCallback.serializer()),
                    1
                )
            }

            3 -> {
                val shareHandler = SocialShareHandler()
                val bridge = view.jsBridge
                // The JsCallback serializer is cast to KSerializer<JsCallback> so that .nullable
                // can be applied, which lets JavaScript leave the callback out. The trailing 3
                // still counts all three arguments, including a null one.
                bridge.registerPlugin(
                    "tw.social.share",
                    CallbackInvoker(shareHandler, 20),
                    Args3.serializer(
                        LinkContent.serializer(),
                        ShareTarget.serializer(),
                        (JsCallback.serializer() as KSerializer<JsCallback>).nullable
                    ),
                    3
                )
                // tw.social.isInstalled takes a ShareTarget and answers through its callback,
                // while tw.social.share above is registered synchronously.
                val installedCheck = a_2(10)
                val installedBridge = view.jsBridge
                installedBridge.registerAsyncPlugin(
                    "tw.social.isInstalled",
                    ScopedLaunchHandler(installedBridge, installedCheck, 15),
                    JsRequest.serializer(ShareTarget.serializer(), JsCallback.serializer()),
                    1
                )
            }

            // The script wraps window.fetch when it is injected. http and https URLs go straight
            // to the saved original, and for any other scheme only GET requests call __tw__.fetch.
            // A non-null native result has any data: URL prefix stripped from its base64 data,
            // which then becomes a Blob. That Blob is returned with status 200 and the native
            // headers. A null result, or any method other than GET, falls back to the original
            // fetch. For example, a GET of a custom-scheme URL reaches the native side, but a POST
            // of the same URL does not.
            6 -> {
                // Routes non-http(s) GET fetches through the native __tw__.fetch bridge.
                view.jsBridge.bridge.addScript(
                    """
                    const base64ToBlob = (base64) => {
                        const data = base64.replace(/^data:.+?;base64,/, '')
                        const bin = atob(data)
                        const buffer = new Uint8Array(bin.length)
                        for (let i = 0; i < bin.length; i++) {
                          buffer[i] = bin.charCodeAt(i)
                        }
                        return new Blob([buffer])
                    }

                    const oldFetch = window.fetch

                    window.fetch = async function (input, init) {
                        const request = new Request(input, init)
                        if (request.url.startsWith('http://') || request.url.startsWith('https://')) {
                            return oldFetch.call(this, input, init)
                        }
                        if (request.method == "GET") {
                            const response = await __tw__.fetch(request.url, { method: request.method, headers: request.headers })
                            if (response !== null && response !== undefined) {
                                const body = base64ToBlob(response.data)
                                return new Response(body, {
                                    status: 200,
                                    statusText: 'OK',
                                    headers: new Headers(response.headers)
                                })
                            }
                        }
                        return oldFetch.call(this, input, init)
                    }
                """.trimIndent(), "mock.__tw__.fetch"
                )
                // Registered as __tw__.fetch, the exact name the injected script calls, so the two
                // strings must change together. Its arguments are the URL, an optional
                // FetchOptions built from the method and headers, and the callback.
                val fetchHandler = FetchRequestHandler(view)
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "__tw__.fetch",
                    ScopedLaunchHandler(bridge, fetchHandler, 19),
                    Args3.serializer(
                        String.serializer(),
                        FetchOptions.serializer().nullable,
                        JsCallback.serializer()
                    ),
                    2
                )
            }

            7 -> {
                // tw.native.removeView and tw.native.isADAvailable are asynchronous and launched
                // through ScopedLaunchHandler. tw.native.showAdvertise, between them, is
                // registered synchronously even though it also carries a JsCallback.
                val removeViewHandler = OkResultLambda()
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "tw.native.removeView",
                    ScopedLaunchHandler(bridge, removeViewHandler, 21),
                    JsRequest.serializer(ContainerParams.serializer(), JsCallback.serializer()),
                    1
                )
                val advertiseAction = g_2(2)
                view.jsBridge.registerPlugin(
                    "tw.native.showAdvertise",
                    IndexedCallback(advertiseAction, 3),
                    JsRequest.serializer(AdvertiseParams.serializer(), JsCallback.serializer()),
                    2
                )
                val adAvailableHandler = FalseResultLambda()
                val adBridge = view.jsBridge
                adBridge.registerAsyncPlugin(
                    "tw.native.isADAvailable",
                    ScopedLaunchHandler(adBridge, adAvailableHandler, 22),
                    JsRequest.serializer(String.serializer(), JsCallback.serializer()),
                    1
                )
            }

            8 -> {
                // WebAppAction is built twice from the view with different trailing numbers: 3 for
                // the asynchronous check and 4 for the accept handler.
                val acceptedCheck = WebAppAction(view, 3)
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "tw.privacy.isAccepted",
                    ScopedLaunchHandler(bridge, acceptedCheck, 23),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
                val acceptAction = WebAppAction(view, 4)
                // registerHandler takes no serializer or argument count, unlike the other
                // registrations. One acceptAction instance serves both tw.privacy.accept and
                // tw.privacyConfirm, so either name reaches the same handler and any state it
                // keeps.
                view.jsBridge.registerHandler("tw.privacy.accept", acceptAction)
                view.jsBridge.registerHandler("tw.privacyConfirm", acceptAction)
            }

            9 -> {
                // All three toast functions pass this registrar into their handler and are
                // synchronous. Only tw.showActionToast adds a JsCallback, which is why its count
                // is 2 while the other two have 1.
                val showToast = a_2(this, 11)
                val bridge = view.jsBridge
                bridge.registerPlugin(
                    "tw.showToast",
                    IndexedCallback(showToast, 16),
                    Args1.serializer(ToastRequest.serializer()),
                    1
                )
                val showToastOnTop = a_2(this, 12)
                view.jsBridge.registerPlugin(
                    "tw.showToastOnTop",
                    IndexedCallback(showToastOnTop, 17),
                    Args1.serializer(ToastRequest.serializer()),
                    1
                )
                val showActionToast = g_2(this)
                view.jsBridge.registerPlugin(
                    "tw.showActionToast",
                    IndexedCallback(showActionToast, 18),
                    JsRequest.serializer(ToastRequest.serializer(), JsCallback.serializer()),
                    2
                )
            }

            10 -> {
                // Both review functions build WebAppAction from this registrar and the view, with
                // ScopedActionFunction numbers 1 and 2. Each takes only a callback, so the index
                // is 0.
                val storeReviewHandler = WebAppAction(this, view, 9)
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "tw.appstore.review",
                    ScopedActionFunction(1, bridge, storeReviewHandler),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
                val writeReviewHandler = WebAppAction(this, view, 10)
                val writeBridge = view.jsBridge
                writeBridge.registerAsyncPlugin(
                    "tw.appstore.writeReview",
                    ScopedActionFunction(2, writeBridge, writeReviewHandler),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
            }

            11 -> {
                val bridge = view.jsBridge
                // The mode is read once during attach and passed through injectOptions as JSON
                // text, so the value under tw.appearance.current is not refreshed by this code.
                // encodeToString with String.serializer() adds quotes, so a raw value abc is sent
                // as the five characters "abc".
                val rawValue = ThemeManager.preferences.themeMode.value.rawValue
                bridge.injectOptions(
                    "tw.appearance.current",
                    JsonHolder.json.encodeToString(String.serializer(), rawValue)
                )
                // (The first commit also launches WebViewCollectCoroutine here: that line stays in
                // WebPluginRegistrar.2.kt until the coroutine compiles.)
                val observeAction = PermissionCallback(view, 8)
                val observeBridge = view.jsBridge
                observeBridge.registerPlugin(
                    "tw.appearance.observe",
                    IndexedCallback(observeAction, 19),
                    Args1.serializer(JsCallback.serializer()),
                    1
                )
                // tw.appearance.update takes a single String and no callback.
                val updateAction = a_2(14)
                view.jsBridge.registerPlugin(
                    "tw.appearance.update",
                    IndexedCallback(updateAction, 20),
                    Args1.serializer(String.serializer()),
                    1
                )
            }

            12 -> {
                // QueryObserverRegistry and WebDynamicDbHelper.Companion are referenced as
                // singletons, so their fields are shared by every view attached with kind 12. The
                // first such attach creates the helper, and later ones reuse it.
                val registry = QueryObserverRegistry
                val context = view.context
                // Lazily creates the shared plugin database helper.
                if (QueryObserverRegistry.bridge == null) {
                    // The unlocked null test skips the monitor once the field is set. The second
                    // test, inside synchronized, stops two threads that both saw null from each
                    // assigning a value.
                    synchronized(registry) {
                        if (QueryObserverRegistry.bridge == null) {
                            val applicationContext = context.applicationContext
                            var helper = WebDynamicDbHelper.instance
                            if (helper == null) {
                                // The same double-checked pattern guards the helper's own
                                // singleton, so the registry and WebDynamicDbHelper.instance end
                                // up holding one shared object.
                                synchronized(WebDynamicDbHelper.Companion) {
                                    helper = WebDynamicDbHelper.instance
                                    if (helper == null) {
                                        // Built from the application context, which outlives the
                                        // view, with the name webapp_plugin, a null third argument
                                        // and version 1.
                                        helper = WebDynamicDbHelper(applicationContext, "webapp_plugin", null, 1)
                                        WebDynamicDbHelper.instance = helper
                                    }
                                }
                            }
                            // helper cannot be null after the inner block, so the registry
                            // receives either the existing singleton or the one just created.
                            QueryObserverRegistry.bridge = helper
                        }
                    }
                }
                // A fresh concurrent key set is made for each attach and shared by three users.
                // ObserveCoroutine uses it for tw.database.observe, CacheKeyRemover built with 0
                // uses it for __webkit__.removeObserver, and CacheKeyRemover built with 1 uses it
                // on job completion. Because each view has its own set, one view's observer ids
                // stay apart from another's.
                val observerIdSet = ConcurrentHashMap.newKeySet<String>()
                val executeHandler = RunQueryCoroutine()
                val bridge = view.jsBridge
                // tw.database.execute and tw.database.fetch share one signature: a String, an
                // optional JSON value and a callback. They differ only in handler and in the
                // ScopedActionFunction numbers, 3 and 4.
                bridge.registerAsyncPlugin(
                    "tw.database.execute",
                    ScopedActionFunction(3, bridge, executeHandler),
                    Args3.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer()),
                    2
                )
                val fetchHandler = PluginSuspendCoroutine()
                val fetchBridge = view.jsBridge
                fetchBridge.registerAsyncPlugin(
                    "tw.database.fetch",
                    ScopedActionFunction(4, fetchBridge, fetchHandler),
                    Args3.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer()),
                    2
                )
                val removeObserver = CacheKeyRemover(observerIdSet, 0)
                view.jsBridge.registerPlugin(
                    "__webkit__.removeObserver",
                    IndexedCallback(removeObserver, 24),
                    Args1.serializer(String.serializer()),
                    1
                )
                // tw.database.observe receives the shared id set and takes two callbacks after its
                // String and optional JSON value; the trailing 3 indexes the last one.
                val observeHandler = ObserveCoroutine(observerIdSet)
                val observeBridge = view.jsBridge
                observeBridge.registerAsyncPlugin(
                    "tw.database.observe",
                    ScopedActionFunction(5, observeBridge, observeHandler),
                    Args4.serializer(
                        String.serializer(),
                        JsonElement.serializer().nullable,
                        JsCallback.serializer(),
                        JsCallback.serializer()
                    ),
                    3
                )
                // Ties clean-up to the view's coroutine scope. When that scope's Job completes,
                // whether normally, by cancellation or by failure, the CacheKeyRemover built with
                // 1 is called with the cause, or with null. If the Job has already completed, the
                // handler runs at once. If the context holds no Job, the safe call skips
                // registration and nothing runs.
                view.coroutineScope.coroutineContext[Job]
                    ?.invokeOnCompletion(CacheKeyRemover(observerIdSet, 1) as (Throwable?) -> Unit)
            }

            4 -> {
                // tw.showTextEditor is synchronous and takes a TextEditorConfiguration and a
                // callback.
                val editorAction = WebAppActionHandler(view, 1)
                view.jsBridge.registerPlugin(
                    "tw.showTextEditor",
                    CallbackInvoker(editorAction, 22),
                    JsRequest.serializer(TextEditorConfiguration.serializer(), JsCallback.serializer()),
                    2
                )
            }

            5 -> {
                val scriptAction = WebAppActionHandler(view, 3)
                // Uses the same nullable-callback cast as tw.social.share, so a script can be sent
                // without asking for a result; the count stays 2.
                view.jsBridge.registerPlugin(
                    "tw.evaluateJavascript",
                    CallbackInvoker(scriptAction, 27),
                    JsRequest.serializer(String.serializer(), (JsCallback.serializer() as KSerializer<JsCallback>).nullable),
                    2
                )
            }

            // tw.forward.observe is synchronous and takes only a callback, so its count is 1.
            14 -> {
                val forwardObserver = a_2(15)
                view.jsBridge.registerPlugin(
                    "tw.forward.observe",
                    IndexedCallback(forwardObserver, 27),
                    Args1.serializer(JsCallback.serializer()),
                    1
                )
            }

            13 -> {
                // Both flashlight functions are asynchronous through ScopedActionFunction, with
                // numbers 9 and 10. The toggle takes a Boolean before its callback, and the check
                // takes only a callback.
                val torchToggleHandler = TorchToggleHandler()
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "tw.toggleFlashlight",
                    ScopedActionFunction(9, bridge, torchToggleHandler),
                    JsRequest.serializer(Boolean.serializer(), JsCallback.serializer()),
                    1
                )
                val torchActiveCheck = TorchSupportCheck()
                val activeBridge = view.jsBridge
                activeBridge.registerAsyncPlugin(
                    "tw.isFlashlightActive",
                    ScopedActionFunction(10, activeBridge, torchActiveCheck),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
            }

            15 -> {
                val presentAction = WebAppActionHandler(view, 9)
                val alertBridge = view.jsBridge
                // The synchronous functions in this branch go through CallbackAdapter, and
                // tw.isCapsuleViewHidden is the only asynchronous one.
                alertBridge.registerPlugin(
                    "tw.showAlert",
                    CallbackAdapter(presentAction, 9),
                    JsRequest.serializer(AlertConfig.serializer(), JsCallback.serializer()),
                    2
                )
                val observer = a_2(21)
                val bridge = view.jsBridge
                bridge.registerPlugin(
                    "tw.observeStatusBarClicked",
                    CallbackAdapter(observer, 7),
                    Args1.serializer(JsCallback.serializer()),
                    1
                )
                val capsuleHiddenCheck = IsCapsuleHiddenCoroutine(view)
                val capsuleBridge = view.jsBridge
                capsuleBridge.registerAsyncPlugin(
                    "tw.isCapsuleViewHidden",
                    ScopedActionFunction(27, capsuleBridge, capsuleHiddenCheck),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
                // The second argument here is a nullable CapsuleHiddenOptions, not a JsCallback.
                // The count is therefore 2, and no callback is passed.
                val hideAction = WebAppActionHandler(view, 8)
                view.jsBridge.registerPlugin(
                    "tw.setCapsuleViewHidden",
                    CallbackAdapter(hideAction, 8),
                    JsRequest.serializer(Boolean.serializer(), CapsuleHiddenOptions.serializer().nullable),
                    2
                )
            }

            16 -> {
                // tw.vibrate.touch takes one HapticStyle and no callback.
                val vibrationAction = a_2(22)
                view.jsBridge.registerPlugin(
                    "tw.vibrate.touch",
                    CallbackAdapter(vibrationAction, 10),
                    Args1.serializer(HapticStyle.serializer()),
                    1
                )
            }

            17 -> {
                // tw.island.isActive answers asynchronously through its callback, while
                // tw.island.observeActive below is registered synchronously with the same
                // one-callback signature.
                val islandActiveCheck = IslandStateCoroutine()
                val bridge = view.jsBridge
                bridge.registerAsyncPlugin(
                    "tw.island.isActive",
                    ScopedActionFunction(28, bridge, islandActiveCheck),
                    Args1.serializer(JsCallback.serializer()),
                    0
                )
                val observeAction = a_2(23)
                view.jsBridge.registerPlugin(
                    "tw.island.observeActive",
                    CallbackAdapter(observeAction, 11),
                    Args1.serializer(JsCallback.serializer()),
                    1
                )
            }

            // tw.tracking; in the first commit the else branch: any kind outside 0 to 18, negative values included.
            18 -> {
                val installReferrerHandler = g_2(10)
                val bridge = view.jsBridge
                // serializer<Map<String, String>?>() is resolved from the reified type, so the
                // attribution map may be null. tw.tracking below uses MapSerializer, which does
                // not accept null.
                bridge.registerPlugin(
                    "tw.attribution.bda",
                    CallbackAdapter(installReferrerHandler, 12),
                    JsRequest.serializer(serializer<String>(), serializer<Map<String, String>?>()),
                    2
                )
            }

            19 -> {
                val trackingReportAction = TrackingReportAction(8)
                val bridge = view.jsBridge
                // TrackingReportAction is passed directly, as VolumeSetter is, instead of inside
                // one of the wrappers used elsewhere.
                bridge.registerPlugin(
                    "tw.tracking",
                    trackingReportAction,
                    JsRequest.serializer(
                        String.serializer(),
                        MapSerializer(String.serializer(), String.serializer())
                    ),
                    2
                )
            }

            // Other kinds register nothing, so a view that attaches them still loads.
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun decodeBase64Bitmap(base64String: String?): Bitmap? {
            // A null input returns null before any decoding.
            base64String ?: return null
            // A data URL prefix is removed by keeping only the text after the first comma, so
            // data:image/png;base64,PAYLOAD leaves PAYLOAD. Input without base64, is decoded as it
            // is.
            val base64Data = if (base64String.contains("base64,")) {
                base64String.substring(base64String.indexOf(",") + 1)
            } else {
                base64String
            }

            // toByteArray uses UTF-8. Base64InputStream decodes while BitmapFactory reads, so no
            // separate decoded array is built here. decodeStream returns null when the bytes are
            // not a decodable image.
            val inputStream = ByteArrayInputStream(base64Data.toByteArray())
            return BitmapFactory.decodeStream(Base64InputStream(inputStream, Base64.DEFAULT))
        }

        @JvmStatic
        fun toToastLevel(type: ToastType): ToastLevel = when (type) {
            ToastType.WARNING -> ToastLevel.WARNING
            ToastType.INFO, ToastType.SUCCESS -> ToastLevel.SUCCESS
            ToastType.ERROR -> ToastLevel.ERROR
        }

        @JvmStatic
        fun openAppStorePage(context: Context) {
            try {
                val appPackageName = context.packageName
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
                // This flag lets startActivity work from a context that is not an Activity, such
                // as the application context; without it, such a call throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any exception from starting the activity is swallowed, so callers get no signal
                // that the store page did not open.
                context.startActivity(intent)
            } catch (e: Exception) {
                // Ignored when no activity can handle the store link.
            }
        }
    }
}
