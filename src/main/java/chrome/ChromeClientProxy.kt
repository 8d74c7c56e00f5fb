/*
 * Forwards WebView chrome callbacks to a replaceable delegate. With no delegate, the void
 * callbacks do nothing and the boolean ones fall back to WebChromeClient's defaults.
 */
package chrome

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** The chrome client WKWebView installs; it hands each call to the client set on the view. */
class ChromeClientProxy : WebChromeClient() {
    /**
     * Each callback reads this afresh, so it can be swapped at any time.
     */
    var delegate: WebChromeClient? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        delegate?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        delegate?.onReceivedTitle(view, title)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
        delegate?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)

    override fun onPermissionRequest(request: PermissionRequest?) {
        // The delegate call yields Unit, so super runs only when the delegate is null.
        delegate?.onPermissionRequest(request) ?: super.onPermissionRequest(request)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = delegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
}
