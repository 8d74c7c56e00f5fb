/*
 * Build flavours, each with the lowercase text it stands for.
 */
package com.cyreno.atom.webkit.plugins

enum class BuildEnv(val rawValue: String) {
    DEBUG("debug"),
    RELEASE("release"),
}
