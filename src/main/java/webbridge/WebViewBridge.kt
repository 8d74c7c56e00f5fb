/*
 * Connects a WebView to page scripts. Construction registers this object as the local script
 * injector of a WKWebView and as a JavaScript interface named webkit_bridge. HTML responses are
 * rewritten to carry the core script and every registered script just before </head>, and requests
 * for paths under local_scripts are served from files that LocalScriptResolver resolves. Messages
 * posted from the page are handed to the listener set through setBridgeListener, if one is set.
 */
package webbridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webbridge.WebViewBridge2
import com.cyreno.webkit.WKWebView
import scripting.CoreScriptHolder
import scripting.ScriptBridge
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLConnection

class WebViewBridge(view: WebView?) : ScriptBridge, WebBridgeHost {

    /**
     * injectScripts reads the registered scripts back through this loader's bridge rather than
     * through the scripts field directly.
     */
    private val resourceLoader: LocalScriptResolver = LocalScriptResolver(this)

    init {
        view?.context?.let { CoreScriptHolder.init(it) }
        val webview = view as? WKWebView
        webview?.setLocalScriptInjector(this)
        view?.addJavascriptInterface(this, "webkit_bridge")
    }

    /**
     * Keeps insertion order, so scripts are injected in the order their names were first added;
     * adding a name again replaces its content without moving it.
     */
    val scripts: LinkedHashMap<String, String> = LinkedHashMap()
    private var bridgeListener: WebViewBridge2? = null

    /**
     * Only text/html content is handled, and any other type gives null. The whole body is read as
     * UTF-8, and the core script followed by each registered script is written after the head
     * content and before </head>. A page without </head> is returned unchanged but still wrapped
     * in a new response, because the original stream has already been consumed.
     */
    override fun injectScripts(stream: InputStream, s: String):  WebResourceResponse? {
        if (s == "text/html") {
            var content = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
            val loader = resourceLoader
            val headEndIndex = content.indexOf("</head>")
            if (headEndIndex != -1) {
                val headContent = content.substring(0, headEndIndex)
                val builder = StringBuilder(headContent)
                loader.appendScript(builder, "core", CoreScriptHolder.coreScript)
                loader.bridge.scripts.forEach { (scriptName, scriptContent) ->
                    loader.appendScript(builder, scriptName, scriptContent)
                }
                val tailContent = content.substring(headEndIndex)
                content = builder.append(tailContent).toString()
            }
            return WebResourceResponse(
                "text/html", null, content.byteInputStream(Charsets.UTF_8)
            )
        }
        return null
    }

    override fun addScript(scriptContent: String, scriptName: String) {
        scripts[scriptName] = scriptContent
    }

    override fun interceptRequest(url: String) :WebResourceResponse? {
        val loader = resourceLoader
        if(url.startsWith("local_scripts")) {
            if (!isLocalScriptPath(url)) return null
            val file = loader.resolveFile(url)
            return WebResourceResponse(
                URLConnection.guessContentTypeFromName(url),
                null,
                file.inputStream()
            )
        }
        val uri = Uri.parse(url)
        val path = uri.path?.removePrefix("/")
        if (path?.startsWith("local_scripts") == true) {
            if (!isLocalScriptPath(path)) return null
            val file = loader.resolveFile(path)
            return WebResourceResponse(
                URLConnection.guessContentTypeFromName(path),
                null,
                file.inputStream()
            )
        }
        return null
    }

    /**
     * Normalizes the path and refuses any result that no longer starts with local_scripts or still
     * holds a .. segment; local_scripts/../x normalizes to x and is refused.
     */
    private fun isLocalScriptPath(path: String): Boolean {
        val normalized = File(path).normalize().path.replace(File.separatorChar, '/')
        return normalized.startsWith("local_scripts") &&
            normalized.split('/').none { it == ".." }
    }


    override fun setBridgeListener( listener: WebViewBridge2) {
        this.bridgeListener = listener
    }

    /**
     * Page scripts call this as webkit_bridge.postMessage, and the message is dropped while no
     * listener is set.
     */
    @JavascriptInterface
    fun postMessage(msg: String) {
        this.bridgeListener?.handleMessage(msg)
    }
    companion object
}
