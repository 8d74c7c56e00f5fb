/*
 * Runnable whose type picks the action; run acts only for type 2, which POSTs a JSON payload built
 * from value and receiver and reads the reply, ignoring every outcome.
 */
package ads.network

import analytics.ReportPayload
import app.lifecycle2.AppSwitchTracker
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * One runnable serves several deferred actions; type decides the action and how value and receiver
 * are cast.
 * Type 2 (the conversion-event post) is here; the other types (first-commit form) are in DeferredTask.2.kt.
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
     * logId is ignored; this fixes type 2 with param as value and packageName as receiver.
     */
    constructor (logId: String?, packageName: String?, param: JSONObject?) : this(2, param, packageName)

    override fun run() {
        when (type) {
            2 -> {
                // Posts the payload to the analytics endpoint; failures are swallowed
                val jsonObject = value as JSONObject
                // Both casts run before the try, so a missing or wrongly typed value or receiver
                // throws out of run.
                val packageName = receiver as String
                var url: URL?
                var conn: HttpURLConnection? = null
                var os: OutputStream? = null
                var `is`: InputStream? = null
                try {
                    // A system property overrides the built-in endpoint address when set.
                    url = URL(System.getProperty("beebook.oceanengine.url", "https://analytics.oceanengine.com/sdk/app/"))
                    conn = url.openConnection() as HttpURLConnection
                    conn.setRequestMethod("POST")
                    conn.setUseCaches(false)
                    // Connect and read each wait at most 5000 ms; a timeout goes to the catch.
                    conn.setConnectTimeout(5000)
                    conn.setReadTimeout(5000)
                    conn.setRequestProperty("enable-encrypt", "1")
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setDoOutput(true)
                    conn.setDoInput(true)
                    conn.connect()
                    os = conn.getOutputStream()
                    // ReportPayload turns the JSON and package name into the body, written as
                    // UTF-8 bytes.
                    val so: String = ReportPayload.build(jsonObject, packageName).toString()
                    os.write(so.toByteArray(Charsets.UTF_8))
                    os.close()
                    `is` = conn.getInputStream()
                    val bytes = `is`.readBytes()
                    // The reply is parsed only to check that it is JSON; a malformed reply throws
                    // into the catch.
                    JSONObject(String(bytes, Charsets.UTF_8))
                    `is`.close()
                    conn.getResponseCode()
                    conn.getHeaderField("X-Tt-Logid")
                    conn.getHeaderField("X-Tt-Logid")
                    AppSwitchTracker.INSTANCE
                } catch (unused: Exception) {
                    // conn is null if the failure came before openConnection returned, such as a
                    // malformed endpoint URL.
                    if (conn != null) {
                        try {
                            conn.getHeaderField("X-Tt-Logid")
                        } catch (ignored: Exception) {
                        }
                    }
                    AppSwitchTracker.INSTANCE
                    unused.message
                } finally {
                    // Runs on success and failure, so streams left open by an exception are closed
                    // here.
                    conn?.disconnect()
                    os?.close()
                    `is`?.close()
                }
            }
        }
    }
}
