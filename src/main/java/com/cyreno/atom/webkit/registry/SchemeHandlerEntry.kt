/*
 * Pairs a scheme string with the handler registered for it.
 */
package com.cyreno.atom.webkit.registry

import web.JsHandler as SchemeHandler

data class SchemeHandlerEntry(
    val scheme: String,
    val handler: SchemeHandler,
)
