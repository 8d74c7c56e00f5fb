package webclient

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import web.JsHandler
import webbridge.WebBridgeHost

/**
 * The web view client WKWebView installs: requests of a registered scheme go to its handler,
 * local_scripts to the bridge, the rest to the asset loader (the web app's files); HTML pages get
 * the bridge scripts. Navigation callbacks go to [client].
 */
class JsRouter : WebViewClient() {
    val handlers = HashMap<String, JsHandler>()
    var client: WebViewClient? = null
    var scriptInjector: WebBridgeHost? = null
    var assetLoader: WebViewAssetLoader? = null

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url
        handlers[url.scheme]?.let { return it.shouldInterceptRequest(view, request) }
        scriptInjector?.interceptRequest(url.toString())?.let { return it }
        val response = assetLoader?.shouldInterceptRequest(url)
            ?: return client?.shouldInterceptRequest(view, request)
        val injector = scriptInjector
        if (injector != null && response.mimeType == "text/html" && response.data != null) {
            return injector.injectScripts(response.data, "text/html") ?: response
        }
        return response
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        client?.shouldOverrideUrlLoading(view, request) ?: false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        client?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        client?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        client?.onReceivedError(view, request, error)
    }
}
