package testing

import android.content.Context
import android.webkit.WebView
import com.cyreno.webappkit.views.WebAppView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A web app view that keeps every script sent to its page, so that a reply is not lost when another one follows it at once. */
class PageView(context: Context) : WebAppView(context) {
    val scripts = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var n = 0

    /** A new callback id: cb_1, cb_2, ... */
    fun nextId() = "cb_${++n}"

    override fun evaluateJavascript(script: String, resultCallback: android.webkit.ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, resultCallback)
    }
}

/** Posts a page call to [view]'s webkit_bridge, as the page's core script does; [args] is the JSON of the arguments object. */
fun postTo(view: WebView, identifier: String, args: String) = (shadowOf(view).getJavascriptInterface("webkit_bridge") as webbridge.WebViewBridge)
    .postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(args)}}""")

/** Posts a page call with the JSON of each argument: {"arg0":…,"arg1":…}. */
fun postTo(view: WebView, identifier: String, args: List<String>) =
    postTo(view, identifier, args.withIndex().joinToString(",", "{", "}") { "\"arg${it.index}\":${it.value}" })

/** The replies to callback [id] that reached [view]'s page (the scripts a [PageView] kept, else the last one sent): what follows "('id', ", without the closing ")" if [trim]. */
fun repliesTo(view: WebView, id: String, trim: Boolean = false) = ((view as? PageView)?.scripts ?: listOfNotNull(shadowOf(view).lastEvaluatedJavascript))
    .filter { it.contains("('$id', ") }.map { it.substringAfter("('$id', ").let { if (trim) it.removeSuffix(")") else it } }

/** Idles the main looper ([step] ms a time) until the [nth] reply to callback [id] is there, or without [nth] until the last one passes [done]. */
fun replyTo(view: WebView, id: String, nth: Int? = null, step: Long = 0, tries: Int = 1000, trim: Boolean = false, done: (String) -> Boolean = { true }): String {
    repeat(tries) {
        ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
        val replies = repliesTo(view, id, trim)
        val reply = if (nth == null) replies.lastOrNull() else replies.getOrNull(nth)
        if (reply != null && done(reply)) return reply
        Thread.sleep(10)
    }
    throw AssertionError("no reply to $id: ${repliesTo(view, id)}")
}
