/*
 * Holds a pipe string and a JsCallback as one immutable value.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback

data class CallbackEntry(val pipe: String, val callback: JsCallback)
