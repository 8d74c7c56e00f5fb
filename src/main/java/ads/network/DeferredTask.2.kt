/*
 * Runs one deferred UI step picked by the stored type: showing a loaded ad on an activity,
 * evaluating a script string in a WebView, passing a loaded Typeface to a holder's callback, or
 * re-running itself on animation frames of a swiping view. The fields value and receiver hold the
 * two objects each type casts back, so every type depends on the constructor that set them.
 */
package ads.network

import analytics.ReportPayload
import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import app.lifecycle2.AppSwitchTracker
import com.google.android.material.behavior.SwipeDismissBehavior
import fonts.TypefaceHolder
import org.json.JSONObject
import streams.StreamUtils
import typeface.TypefaceResultCallback
import webview.JavascriptResultCallback
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

// rest of DeferredTask (first-commit form): the types whose classes do not compile yet; type 2 stands in DeferredTask.kt.
internal class DeferredTask : Runnable {

    constructor (adHolder: AdDisplayHolder?, activity: Activity?) : this(0, activity, adHolder)

    /**
     * This is type 4, which reaches the else branch of run, with the view as value and the
     * behavior as receiver.
     */
    constructor (dismissBehavior: SwipeDismissBehavior<*>?, view: View?, isUp: Boolean) : this(
        4,
        view,
        dismissBehavior,
    )

    override fun run() {
        when (type) {
            0 -> {
                val activity = value as Activity
                val adHolder = receiver as AdDisplayHolder
                val ttAdTaskEngine = adHolder.ad
                if (ttAdTaskEngine != null) {
                    // For server bidding, the ad's own ecpm is passed back to it as the bid price
                    // before it is shown; a null ad skips both.
                    if (adHolder.bidInfo.isServerBidding) {
                        ttAdTaskEngine.setBidECPM(ttAdTaskEngine.ecpm)
                    }
                    ttAdTaskEngine.showAD(activity)
                }
            }

            1 -> {
                (value as WebView).evaluateJavascript(
                    receiver as String,
                    JavascriptResultCallback(),
                )
            }

            3 -> {
                val holder = value as TypefaceHolder
                // The typeface may be null and is passed on as it is; a holder with no callback
                // gets nothing.
                val tf = receiver as Typeface?
                val callback = holder.callback as TypefaceResultCallback?
                if (callback != null) {
                    callback.onTypefaceLoaded(tf)
                }
            }

            else -> {
                // Keeps posting itself while the drag helper is still settling
                val view = value as View
                val dismissBehavior = receiver as SwipeDismissBehavior<*>
                val helper = dismissBehavior.a
                if (helper != null && helper.h()) {
                    // A null helper ends the chain at once; otherwise run comes back on the next
                    // animation frame.
                    view.postOnAnimation(this)
                }
            }
        }
    }
}
