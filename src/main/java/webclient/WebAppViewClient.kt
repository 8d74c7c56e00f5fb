package webclient

import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyreno.webappkit.views.WebAppView

/**
 * WebAppView's client (kind 1): tells the view when its main frame has loaded
 * (mainFrameLoadedPublisher), which reveals the page behind the launch view.
 */
class WebAppViewClient(private val view: WebAppView, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)
        view.mainFrameLoadedl.value = true
    }
}
