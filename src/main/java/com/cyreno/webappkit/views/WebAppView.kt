/*
 * A web view that hosts one web app, identified by its bundle id. configure maps custom URL
 * schemes to the app's sandbox, payload, font and download directories, then adds any
 * developer-registered scheme handlers. It also counts the view in WebAppRefCounter, creates the
 * temp directory, installs the view client, and attaches a fixed list of plugins followed by
 * registered ones. destroy lowers the count and removes the temp directory when no view of that
 * app remains.
 */
package com.cyreno.webappkit.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.dravatro.kit.permission.WebAppInfoBridge
import com.cyreno.atom.webkit.plugins.LaunchWebAppPlugin
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.atom.webkit.plugins.HudPlugin
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin
import com.cyreno.atom.webkit.plugins.RouterPlugin
import com.cyreno.atom.webkit.plugins.EventObserverPlugin
import com.cyreno.atom.webkit.plugins.ClipboardPlugin
import com.cyreno.atom.webkit.plugins.LocalStoragePlugin
import com.cyreno.atom.webkit.plugins.TimerPlugin
import com.cyreno.atom.webkit.plugins.PageEventPlugin
import com.cyreno.atom.webkit.plugins.KeyboardPlugin
import com.cyreno.atom.webkit.plugins.PipelinePlugin
import com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler
import com.cyreno.atom.webkit.registry.WebAppSchemeHandlerRegistrationHandler
import com.cyreno.webappkit.center.WebAppCenter
import com.cyreno.webappkit.plugins.EmailPlugin
import com.cyreno.webappkit.plugins.PhotoLibraryPlugin
import com.cyreno.webappkit.plugins.ActivationPlugin
import com.cyreno.webappkit.plugins.WebAppHttpPlugin
import com.cyreno.webappkit.plugins.FilePlugin
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webappkit.plugins.PanModalResizePlugin
import com.cyreno.webappkit.plugins.DownloadFilePlugin
import com.cyreno.webappkit.plugins.KeychainPlugin
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.MediaPlugin
import com.cyreno.webappkit.plugins.GesturePlugin
import com.cyreno.webkit.WKWebView
import download.FileFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import entity.PartRequest
import entity.WebAppManifest
import refcount.WebAppRefCounter
import schemes.DownloadsSchemeHandler
import schemes.FontSchemeHandler
import schemes.PayloadSchemeHandler
import schemes.SandboxSchemeHandler
import app.lifecycle.SandboxFiles
import webclient.WebAppViewClient
import app.webplugin.WebAppPluginProvider

open class WebAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WKWebView(context, attrs, defStyleAttr) {

    /**
     * Starts false. Only code in this module can change it; others observe it through
     * mainFrameLoadedPublisher.
     */
    internal val mainFrameLoadedl = MutableStateFlow<Boolean>(false)
    val mainFrameLoadedPublisher: StateFlow<Boolean> get() = mainFrameLoadedl
    /**
     * Set in configure. Reading it earlier, including through getWebAppBundleId, throws because
     * the lateinit property is not yet initialized.
     */
    lateinit var webAppBundleIdentifier: String
    override fun getWebAppBundleId(): String =  webAppBundleIdentifier
    /**
     * When false, onTouchEvent reports every event as unhandled without passing it to the web
     * view.
     */
    var canTouch = true
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (canTouch) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Each call registers the bundle id with WebAppRefCounter, and destroy unregisters it once, so
     * the two calls pair up per view.
     */
    fun configure(request: PartRequest, manifest: WebAppManifest) {
        webAppBundleIdentifier = request.bundleIdentifier

        // Both directories are resolved by WebAppCenter for this bundle id, and the scheme
        // handlers below serve files from them.
        val payloadDir = WebAppCenter.shared.payloadPathObj(webAppBundleIdentifier)
        val sandboxDir = WebAppCenter.shared.sandboxPathObj(webAppBundleIdentifier)

        addJsHandler("webappfile", SandboxSchemeHandler(sandboxDir))

        addJsHandler("twapp", PayloadSchemeHandler(payloadDir))

        addJsHandler("font", FontSchemeHandler())
        addJsHandler("app-downloads", DownloadsSchemeHandler(FileFetcher.instance.cacheDirectory))
        // Handlers registered for this bundle id are added after the built-in schemes.
        val developerHandlers = WebAppSchemeHandlerRegistrationHandler.schemeHandlers(webAppBundleIdentifier)
        developerHandlers.forEach { addJsHandler(it.scheme, it.handler) }
        // Marks this view as one more user of the app, which is the count destroy checks before
        // deleting the temp directory.
        WebAppRefCounter.register(webAppBundleIdentifier)

        val tempDir = SandboxFiles.getTempDir(webAppBundleIdentifier)
        // The directory is created only when absent, so a directory already left by another view
        // of the same app keeps its files.
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        webViewClient = WebAppViewClient(this, 1)
        // Built-in plugins come first, then those WebAppPluginRegistrationHandler returns for this
        // request, and they attach in that order.
        val plugins = mutableListOf<WebAppPluginProvider>()
        plugins.addAll(
            listOf(
                WebPluginRegistrar(8),
                LocalStoragePlugin(request.bundleIdentifier),
                NetworkPlugin(request.bundleIdentifier),
                FilePlugin(request.bundleIdentifier),
                SwitchablePlugin(0),
                DownloadFilePlugin(request.bundleIdentifier),
                MediaPlugin(request.bundleIdentifier),
                PipelinePlugin(),
                RouterPlugin(),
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
                LaunchWebAppPlugin(),
                WebPluginRegistrar(12),
                SwitchablePlugin(1),
                GesturePlugin(),
                ActivationPlugin(),
                TimerPlugin(),
                PanModalResizePlugin(),
                WebAppHttpPlugin(request.bundleIdentifier),
                EmailPlugin(),
                PhotoLibraryPlugin(request.bundleIdentifier)
                )
        )
        val pluginEntries =  WebAppPluginRegistrationHandler.plugins(request)
        plugins.addAll(pluginEntries)

        // toList iterates a copy of the list, and each plugin receives this view through attach in
        // list order.
        plugins.toList().forEach { plugin ->
            plugin.attach(this)
        }
    }

    /**
     * The parent's destroy runs first, and the temp-directory cleanup follows.
     */
    override fun destroy() {
        super.destroy()
        // A view destroyed before configure never registered, so it skips both the count and the
        // cleanup.
        if (!this::webAppBundleIdentifier.isInitialized) return
        val tempDir = SandboxFiles.getTempDir(webAppBundleIdentifier)
        // The temp directory is removed once no other view uses this web app
        val shouldDeleteTempDir =  WebAppRefCounter.unregister(webAppBundleIdentifier) == 0
        // deleteRecursively removes the directory with all its contents. For example, with two
        // views of one app, the first destroy leaves a count of 1 and keeps the directory, and the
        // second reaches 0 and deletes it.
        if (shouldDeleteTempDir && tempDir.exists()) tempDir.deleteRecursively()
    }
}
