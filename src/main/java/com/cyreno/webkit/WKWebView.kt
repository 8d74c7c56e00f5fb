/*
 * A WebView subclass set up to host a web app. The JsRouter and a ChromeClientProxy are installed
 * once as the real clients, and the public client setters only hand their arguments to those two
 * as delegates. Script handlers are kept by method name in the router. loadAppBundle gives the
 * router an asset loader for the bundle's domain and then loads an https URL on that domain.
 * Nested-scroll calls go through a helper, and destroy closes the compounds container and cancels
 * the coroutine scope.
 */
package com.cyreno.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import chrome.ChromeClientProxy
import com.cyreno.webappkit.views.WebAppView
import compound.RegistryTarget
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import web.JsHandler
import web.WebAppPathHandler
import webbridge.WebBridgeHost
import webclient.JsRouter

@SuppressLint("SetJavaScriptEnabled")
open class WKWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    /**
     * Stays the installed WebViewClient for the view's whole life; clients passed in from outside
     * are stored in its client field instead.
     */
    val router = JsRouter()
    private val chromeClient = ChromeClientProxy()
    /**
     * Also copied into the router by setLocalScriptInjector, so assign it only through that setter
     * or the router keeps the old value.
     */
    private var scriptInjector: WebBridgeHost? = null
    var compounds: RegistryTarget = RegistryTarget()

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; the scope is cancelled
     * in destroy.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Built on first access; the nested-scroll overrides below all read through it.
     */
    private val nestedScrollingHelper by lazy { NestedScrollingChildHelper(this) }

    init {
        // Posted so that focus is requested from the message queue after construction, not inside
        // it.
        post {
            requestFocus()
        }
        // Calls super because the overrides of these setters below only store a delegate and would
        // not install anything.
        super.setWebViewClient(router)
        super.setWebChromeClient(chromeClient)

        // Zero is fully transparent, so the view shows what lies behind it until the page paints.
        setBackgroundColor(0)

        with(settings) {
            // setForceDark is only called where the WebView reports support for that feature.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
            }
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            allowContentAccess = true
            mediaPlaybackRequiresUserGesture = false
            // Pages loaded over https may not pull in http resources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        setFocusable(View.FOCUSABLE)
        setFocusableInTouchMode(true)
        setNestedScrollingEnabled(true)
        setOverScrollMode(OVER_SCROLL_ALWAYS)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    open fun getLocalScriptInjector(): WebBridgeHost? {
        return scriptInjector
    }

    open fun setLocalScriptInjector(value: WebBridgeHost?) {
        this.scriptInjector = value
        router.scriptInjector = this.scriptInjector
    }

    /**
     * Returns null here; subclasses may override it.
     */
    open fun getWebAppBundleId(): String? {
        return null
    }

    /**
     * The proxy stays installed and only forwards to this client, so a caller cannot replace it.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        chromeClient.delegate = client
    }

    override fun setWebViewClient(client: WebViewClient) {
        router.client = client
    }

    /**
     * A second handler for the same method name replaces the first.
     */
    fun addJsHandler(method: String, block: JsHandler) {
        router.handlers[method] = block
    }

    companion object {
        fun loadAppBundle(webapp: WebAppView, id: String, workDir: File, url: String?) {
            val assetLoader = WebViewAssetLoader.Builder()
                .setDomain(id.lowercase(Locale.ROOT))
                .addPathHandler("/", WebAppPathHandler(webapp, workDir))
                .build()
            // Assigned before loadUrl so the loader is already on the router when the load starts.
            webapp.router.assetLoader = assetLoader
            webapp.loadUrl(
                "https://$id/${
                    url?.removePrefix("/") ?: ""
                }"
            )
        }
    }

    final override fun isNestedScrollingEnabled() = nestedScrollingHelper.isNestedScrollingEnabled

    final override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    final override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) = nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * The WebView is destroyed first, then the dependency container, and the coroutine scope is
     * cancelled last.
     */
    override fun destroy() {
        super.destroy()
        // Tear down the dependency container held by the compounds: its instances, scopes and
        // properties go.
        compounds.app.close()
        coroutineScope.cancel(null)
    }
}
