package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import kotlinx.serialization.json.JsonElement

/**
 * SQL查询观察者
 */
data class ObserverEntry(
    val sql: String,
    val params: JsonElement?,
    val callback: JsCallback,
    @Volatile var lastResultJson: String // 上次结果的 JSON
)
