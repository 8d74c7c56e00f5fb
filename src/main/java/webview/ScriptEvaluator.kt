package webview

import android.os.Looper
import android.webkit.WebView

/** Runs a script in a web view's page on the main thread (also called as webview.PaymentChannel.evaluate). */
object ScriptEvaluator {
    @JvmStatic
    fun evaluate(view: WebView, script: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null)
        } else {
            view.post { view.evaluateJavascript(script, null) }
        }
    }
}
