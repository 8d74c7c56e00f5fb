/*
 * Serializable, mutable text editor settings. Every field is nullable and defaults to null, so
 * absent keys decode to null and fields can be set after construction.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class TextEditorConfiguration(
    var text: String? = null,
    var initializeHeightByLines: Int? = null,
    var singleLine: Boolean? = null,
    var mode: String? = null,
    var keyboardType: Int? = null,
    var title: String? = null,
    var tips: String? = null,
    var maxLength: Int? = null,
    var placeholder: String? = null,
    var positiveButton: String? = null,
    var negativeButton: String? = null,
)
