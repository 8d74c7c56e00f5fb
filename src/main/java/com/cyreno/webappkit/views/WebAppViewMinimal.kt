package com.cyreno.webappkit.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.lifecycle.SandboxFiles
import app.webplugin.WebAppPluginProvider
import com.cyreno.atom.webkit.plugins.ClipboardPlugin
import com.cyreno.atom.webkit.plugins.EventObserverPlugin
import com.cyreno.atom.webkit.plugins.HudPlugin
import com.cyreno.atom.webkit.plugins.KeyboardPlugin
import com.cyreno.atom.webkit.plugins.LocalStoragePlugin
import com.cyreno.atom.webkit.plugins.PageEventPlugin
import com.cyreno.atom.webkit.plugins.PipelinePlugin
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.atom.webkit.plugins.TimerPlugin
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin
import com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler
import com.cyreno.atom.webkit.registry.WebAppSchemeHandlerRegistrationHandler
import com.cyreno.webappkit.center.WebAppCenter
import com.cyreno.webappkit.plugins.ActivationPlugin
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.DownloadFilePlugin
import com.cyreno.webappkit.plugins.EmailPlugin
import com.cyreno.webappkit.plugins.FilePlugin
import com.cyreno.webappkit.plugins.GesturePlugin
import com.cyreno.webappkit.plugins.KeychainPlugin
import com.cyreno.webappkit.plugins.MediaPlugin
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webappkit.plugins.PhotoLibraryPlugin
import com.cyreno.webappkit.plugins.WebAppHttpPlugin
import com.cyreno.webkit.WKWebView
import com.dravatro.kit.permission.WebAppInfoBridge
import com.zalledex.beebook.jscore.WebPluginRegistrar
import download.FileFetcher
import entity.PartRequest
import entity.WebAppManifest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import refcount.WebAppRefCounter
import schemes.DownloadsSchemeHandler
import schemes.FontSchemeHandler
import schemes.PayloadSchemeHandler
import schemes.SandboxSchemeHandler
import webclient.WebAppViewClient

// Minimal form of WebAppView (WebAppView.kt, which does not compile yet): its members, and a configure
// that attaches only the plugins of WebAppView's list that compile. Delete this file when WebAppView.kt
// comes into the build.
open class WebAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WKWebView(context, attrs, defStyleAttr) {
    internal val mainFrameLoadedl = MutableStateFlow<Boolean>(false)
    val mainFrameLoadedPublisher: StateFlow<Boolean> get() = mainFrameLoadedl
    lateinit var webAppBundleIdentifier: String

    override fun getWebAppBundleId(): String = webAppBundleIdentifier

    fun configure(request: PartRequest, manifest: WebAppManifest) {
        webAppBundleIdentifier = request.bundleIdentifier
        addJsHandler("webappfile", SandboxSchemeHandler(WebAppCenter.shared.sandboxPathObj(webAppBundleIdentifier)))
        addJsHandler("twapp", PayloadSchemeHandler(WebAppCenter.shared.payloadPathObj(webAppBundleIdentifier)))
        addJsHandler("font", FontSchemeHandler())
        addJsHandler("app-downloads", DownloadsSchemeHandler(FileFetcher.instance.cacheDirectory))
        WebAppSchemeHandlerRegistrationHandler.schemeHandlers(webAppBundleIdentifier).forEach { addJsHandler(it.scheme, it.handler) }
        WebAppRefCounter.register(webAppBundleIdentifier)
        SandboxFiles.getTempDir(webAppBundleIdentifier).mkdirs()
        webViewClient = WebAppViewClient(this, 1)
        // WebAppView's list without the plugins that do not compile yet.
        val plugins = mutableListOf<WebAppPluginProvider>(
            WebPluginRegistrar(8),
            LocalStoragePlugin(request.bundleIdentifier),
            NetworkPlugin(request.bundleIdentifier),
            FilePlugin(request.bundleIdentifier),
            SwitchablePlugin(0),
            DownloadFilePlugin(request.bundleIdentifier),
            MediaPlugin(request.bundleIdentifier),
            PipelinePlugin(),
            WebPluginRegistrar(6),
            ClipboardPlugin(),
            WebPluginRegistrar(9),
            WebPluginRegistrar(16),
            WebPluginRegistrar(13),
            WebPluginRegistrar(17),
            WebAppInfoBridge(request, 3),
            WebAppInfoBridge(4),
            WebAppInfoBridge(2),
            BluetoothAdapterStatePlugin(),
            WebPluginRegistrar(15),
            PageEventPlugin(),
            EventObserverPlugin(),
            WebAppCachePlugin(request.bundleIdentifier, 0),
            WebPluginRegistrar(5),
            WebAppInfoBridge(5),
            WebAppInfoBridge(request.sourceType, 1),
            WebPluginRegistrar(7),
            WebAppCachePlugin(request.bundleIdentifier, 1),
            HudPlugin(),
            WebPluginRegistrar(10),
            WebPluginRegistrar(11),
            KeychainPlugin(),
            WebPluginRegistrar(14),
            KeyboardPlugin(),
            WebPluginRegistrar(12),
            GesturePlugin(),
            ActivationPlugin(),
            TimerPlugin(),
            WebAppHttpPlugin(request.bundleIdentifier),
            EmailPlugin(),
            PhotoLibraryPlugin(request.bundleIdentifier),
        )
        plugins.addAll(WebAppPluginRegistrationHandler.plugins(request))
        plugins.forEach { it.attach(this) }
    }

    override fun destroy() {
        super.destroy()
        if (!this::webAppBundleIdentifier.isInitialized) return
        if (WebAppRefCounter.unregister(webAppBundleIdentifier) == 0) SandboxFiles.getTempDir(webAppBundleIdentifier).deleteRecursively()
    }
}
