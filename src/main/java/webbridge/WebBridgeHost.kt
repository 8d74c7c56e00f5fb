package webbridge

import android.webkit.WebResourceResponse
import app.webbridge.WebViewBridge2
import java.io.InputStream

/** What a web view's client asks of its bridge: the page's scripts and local_scripts files files. */
interface WebBridgeHost {
    fun setBridgeListener(listener: WebViewBridge2)

    /** Returns the text/html [stream] with the bridge scripts before </head>; null for other types. */
    fun injectScripts(stream: InputStream, s: String): WebResourceResponse?

    /** Serves local_scripts files for [url]; null when [url] is not such a path. */
    fun interceptRequest(url: String): WebResourceResponse?
}
