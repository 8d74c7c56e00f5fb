/*
 * A named event with an optional JSON payload string.
 */
package com.cyreno.atom.webkit.events

data class MiniAppEvent(val rawValue: String, val jsonData: String? = null) {
    companion object
}
