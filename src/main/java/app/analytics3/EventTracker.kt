/*
 * Builds and dispatches an analytics event record. The shared companion header first gets optional
 * fields added, then it is wrapped with timing, session and parameter fields into one JSON object
 * that a DeferredTask sends on a new thread. The companion values are process-wide, so callers
 * must set them before sendEvent for them to appear. The three untyped slots are read with casts,
 * so when sendEvent runs, first and third must hold Strings or null and second a JSONObject or
 * null.
 */
package app.analytics3

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import app.lifecycle2.AppSwitchTracker
import carrier.CarrierInfo
import app.runtime.CompatHelper
import inode.InodeTracker
import org.json.JSONException
import org.json.JSONObject
import app.analytics2.SdkConfig
import ads.network.DeferredTask
import java.util.Arrays
import java.util.UUID

/**
 * Keeps three general slots whose meaning depends on the constructor used: caption track
 * creation, section reading, cue timelines, event reporting, view callbacks and per-thread values.
 * The conversion-event role is here; the caption, section, cue, view-callback and per-thread roles
 * (first-commit form) are in EventTracker.2.kt.
 */
class EventTracker {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Kind 6 stores a media Format built from the normalized MIME type in first; every other kind
     * stores the value in third, which sendEvent uses as the event name.
     */
    constructor(value: String, kind: Int) {
        when (kind) {
            6 -> {
                first = Format.Builder().setSampleMimeType(MimeTypes.normalizeMimeType(value)).build()
            }
            else -> {
                third = value
            }
        }
    }

    constructor()

    /** Sends this event with the shared header and session data on a background thread. */
    fun sendEvent(destination: String) {
        // The companion header is changed in place, so fields added here stay on it for every
        // later event that shares it.
        val headerJson = header
        if (headerJson != null) {
            try {
                headerJson.put("oaid", oaid)
            } catch (e: JSONException) {
                // Optional header field.
            }
        }

        // Event version "3" skips the carrier details, and a failure while reading them leaves the
        // header without that field.
        if ((first as String?) != "3") {
            try {
                val carrierResult = CarrierInfo.current()
                // Details are attached only for this one operator code, and only when a header
                // exists.
                if (carrierResult.operatorCode == "01128" && headerJson != null) {
                    headerJson.put("u_t", JSONObject(carrierResult.details().toString()))
                }
            } catch (e: Exception) {
                // Optional header field.
            }
        }

        if (headerJson != null) {
            try {
                val inodes = Arrays.toString(InodeTracker.info.inodes)
                headerJson.put("inode", inodes)
            } catch (e: Exception) {
                // Optional header field.
            }
        }

        // The group id joins name and version, so name "purchase" with version "2" gives
        // "purchase2"; a null version adds nothing, while a null name becomes the text "null".
        val version = first as String?
        val gid = "${third as String?}${version ?: ""}"

        try {
            val data = JSONObject().apply {
                put("header", headerJson)
                put("event_name", third as String?)
                put("local_time", System.currentTimeMillis().toString())
                put("sdk_init_time", AppSwitchTracker.startTimeMillis.toString())
                // These callback times stay at -1 unless assigned, so the record then carries
                // "-1".
                put("oaid_callback_time", oaidCallbackTime.toString())
                put("inode_callback_time", inodeCallbackTime.toString())
                put("config_callback_time", SdkConfig.lastUpdateTime.toString())
                put("event_version", first as String?)

                // A blank session id is replaced with a random UUID, which later events reuse
                // because the value is stored back on CompatHelper.
                if (CompatHelper.sessionId.isBlank()) {
                    CompatHelper.sessionId = UUID.randomUUID().toString()
                }
                put("session_id", CompatHelper.sessionId)
                put("session_num", CompatHelper.sessionNum)

                // Params are sent as a JSON string rather than a nested object; with a null
                // second, org.json drops the key, as it does for a null header.
                val params = second as JSONObject?
                put("params", params?.toString())
            }

            // Each event gets its own new thread, so sendEvent returns before delivery; errors
            // while building the record are only printed.
            Thread(
                DeferredTask(
                    gid, destination, data
                )
            ).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var header: JSONObject? = null

        @JvmField
        @Volatile
        var oaidCallbackTime: Long = -1L

        @JvmField
        @Volatile
        var oaid: String = ""

        @JvmField
        var inodeCallbackTime: Long = -1L
    }
}
