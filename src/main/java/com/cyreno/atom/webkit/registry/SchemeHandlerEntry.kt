package com.cyreno.atom.webkit.registry

import app.scheme.SchemeHandler

/**
 * Pairs a scheme name with the handler registered for it.
 */
data class SchemeHandlerEntry(
    val scheme: String,
    val handler: SchemeHandler,
)
