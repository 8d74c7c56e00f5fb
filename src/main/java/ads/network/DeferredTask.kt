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

/**
 * One runnable serves several deferred actions; type decides the action and how value and receiver
 * are cast.
 */
internal class DeferredTask : Runnable {
    @JvmField
    val value: Any?
    @JvmField
    val receiver: Any?
    @JvmField
    val type: Int
    constructor (type: Int, value: Any?, receiver: Any?) {
        this.type = type
        this.value = value
        this.receiver = receiver
    }

    /**
     * Type 0 keeps the activity in value and the ad holder in receiver.
     */
    constructor (adHolder: AdDisplayHolder?, activity: Activity?) : this(0, activity, adHolder)

    /**
     * Type 2 keeps the payload in value and the package name in receiver.
     */
    constructor (logId: String?, packageName: String?, param: JSONObject?) : this(2, param, packageName)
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
                // Without a loaded ad nothing is shown.
                if (ttAdTaskEngine != null) {
                    // Server-bid ads have their ecpm set before showing.
                    if (adHolder.bidInfo.isServerBidding) {
                        ttAdTaskEngine.setBidECPM(ttAdTaskEngine.ecpm)
                    }
                    ttAdTaskEngine.showAD(activity)
                }
            }

            // Type 1 runs the receiver string as JavaScript in the WebView.
            1 -> {
                (value as WebView).evaluateJavascript(
                    receiver as String,
                    JavascriptResultCallback(),
                )
            }

            2 -> {
                // Posts the payload to the analytics endpoint; failures are swallowed
                val jsonObject = value as JSONObject
                val packageName = receiver as String
                var url: URL?
                var conn: HttpURLConnection? = null
                var os: OutputStream? = null
                var `is`: InputStream? = null
                try {
                    url = URL("https://analytics.oceanengine.com/sdk/app/")
                    conn = url.openConnection() as HttpURLConnection
                    conn.setRequestMethod("POST")
                    conn.setUseCaches(false)
                    // Connecting and reading each give up after 5 seconds.
                    conn.setConnectTimeout(5000)
                    conn.setReadTimeout(5000)
                    conn.setRequestProperty("enable-encrypt", "1")
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setDoOutput(true)
                    conn.setDoInput(true)
                    conn.connect()
                    os = conn.getOutputStream()
                    val so: String = ReportPayload.build(jsonObject, packageName).toString()
                    // The body is written as UTF-8 to match the JSON Content-Type.
                    os.write(so.toByteArray(Charsets.UTF_8))
                    os.close()
                    `is` = conn.getInputStream()
                    val bytes = StreamUtils.readAll(`is`)
                    // An unparsable response throws here and ends up in the catch block.
                    JSONObject(String(bytes, Charsets.UTF_8))
                    `is`.close()
                    conn.getResponseCode()
                    conn.getHeaderField("X-Tt-Logid")
                    conn.getHeaderField("X-Tt-Logid")
                    AppSwitchTracker
                } catch (unused: Exception) {
                    if (conn != null) {
                        try {
                            conn.getHeaderField("X-Tt-Logid")
                        } catch (ignored: Exception) {
                        }
                    }
                    AppSwitchTracker
                    unused.message
                } finally {
                    // The connection and streams are released on every path; closing an already
                    // closed stream has no effect.
                    conn?.disconnect()
                    os?.close()
                    `is`?.close()
                }
            }

            3 -> {
                val holder = value as TypefaceHolder
                // The typeface may be null and is passed on unchanged.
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
                // Re-posting stops as soon as the helper is missing or h() returns false.
                if (helper != null && helper.h()) {
                    view.postOnAnimation(this)
                }
            }
        }
    }
}
